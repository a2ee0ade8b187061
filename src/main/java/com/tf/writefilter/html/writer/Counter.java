/*
 * Hands out consecutive integers: the first call returns 0, then 1, 2.
 */
package com.tf.writefilter.html.writer;

public class Counter {
    private int value = 0;
    
    public int nextValue(){
        return value++;
    }
    
}
