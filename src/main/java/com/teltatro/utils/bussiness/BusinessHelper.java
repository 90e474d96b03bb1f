/*
 * Declares a final class with an empty body and no members.
 */
package com.teltatro.utils.bussiness;

public final class BusinessHelper {

}
