/*
 * Checks that a sale page product filter argument survives a Parcel round trip with all five
 * constructor fields set. The argument is written, the parcel is rewound, and a new instance is
 * read back through CREATOR and compared by equals, so a field that is skipped or read out of
 * order fails the test.
 */
package com.torlanix.base.utils;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.torlanix.base.data.productfilter.SelectedItemTag;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalePageProductFilterArgumentTest {

    @Test
    public void filterSurvivesAParcelWithEveryFieldInPlace() {
        SalePageProductFilterArgument argument = new SalePageProductFilterArgument("100", "500", "CreditCard",
                "Home", Arrays.asList(new SelectedItemTag("12"), new SelectedItemTag("34")));
        Parcel parcel = Parcel.obtain();
        argument.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so without the rewind
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0);

        assertEquals(argument, SalePageProductFilterArgument.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
