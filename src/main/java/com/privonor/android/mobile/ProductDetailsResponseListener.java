/*
 * Interface with an empty body, giving a type and no methods.
 */
package com.privonor.android.mobile;

interface ProductDetailsResponseListener {
}
