/*
 * Declares an empty class with no fields, methods or state.
 */
package com.dorrivex.ssdq_employee.bean;

public class Yhdan {
}
