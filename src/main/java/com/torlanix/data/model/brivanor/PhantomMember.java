package com.torlanix.data.model.brivanor;

/**
 * The answer of the phantom member check: Data is true for a member the shop no longer knows.
 */
public class PhantomMember {
    public String ReturnCode;
    public boolean Data;

    /** What to tell the member when Data is true. */
    public String Message;
}
