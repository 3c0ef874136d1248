/*
 * Declares an empty public class with no fields or methods.
 */
package com.talritia.icp.platform.ui.config;

public class XssJson {
}
