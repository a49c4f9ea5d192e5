package ge.project.barassociation.activity;

import b.a.a.m;

/**
 * Adds no behaviour of its own beyond its base class.
 */
public class TabActivity extends m {}
