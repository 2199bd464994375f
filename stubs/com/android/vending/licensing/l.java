// Stand-in for the licence client library's callback interface.
package com.android.vending.licensing;

public interface l {
    void a(); // allowed

    void a(m error); // the check could not be made

    void b(); // refused
}
