/*
 * Declares the hook through which a MyFirebaseService receives its injected fields.
 */
package com.elsarex.fitizen.service;

public interface MyFirebaseService_GeneratedInjector {
    void injectMyFirebaseService(MyFirebaseService service);
}
