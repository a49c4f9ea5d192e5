/*
 * Empty AppCompatActivity subclass with no layout or behaviour of its own.
 */
package ge.project.barassociation.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TabActivity extends AppCompatActivity {}
