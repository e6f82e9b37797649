/*
 * Declares an empty public class with no fields or methods.
 */
package com.solrario.yunguo.modular_main.Model.procurement;

public class Test {
}
