// Replacement for the maker's com.mec.util.proxy.MethodInvokerNotSetException, which can't be had.
package com.mec.util.proxy;

public class MethodInvokerNotSetException extends Exception {
}
