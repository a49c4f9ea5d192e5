// Stand-in for an outside reporting kit's settings (see AppBootstrapper): it holds none.
package reporting.client.setup;

public class ApplicationConfig {
}
