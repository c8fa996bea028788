/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android;

public class DataBindingTriggerClass {

}
