/*
 * Holds a returned reason string and its int index in public fields; the constructor takes the
 * index first.
 */
package com.ixririo.outsource.shopping.entity.event;

public class ReturnedReasonEvent {
    public String returnedReason;
    public int returnedIndex;

    public ReturnedReasonEvent(int returnedIndex, String returnedReason) {
        this.returnedIndex = returnedIndex;
        this.returnedReason = returnedReason;
    }
}
