package com.zalravel.android.simple.account.store;

/**
 * Marks where LoginParamStore narrows a login reply to the keys it keeps; the narrowing itself is
 * done there, so this holds nothing.
 */
class KeyFilter {
}
