/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.ui;

/**
 * Joins the controls of a panel; the chart controls only keep it.
 */
public class Coordinator
{
}
