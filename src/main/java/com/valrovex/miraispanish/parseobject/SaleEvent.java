/*
 * Maps a Parse "SaleEvent" row with a name, a description and start and end dates. It also offers
 * an async query that returns the rows to a callback.
 */
package com.valrovex.miraispanish.parseobject;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

@ParseClassName("SaleEvent")
public class SaleEvent extends ParseObject {

    public static final String SALE_DESCRIPTION = "saleDescription";
    public static final String SALE_NAME = "saleName";
    public static final String SALE_START = "saleStartDate";
    public static final String SALE_END = "saleEndDate";

    public SaleEvent() {
        super();
    }

    /**
     * Fetches SaleEvent rows with no filter of any kind and hands the whole list to the callback.
     */
    public static void getSaleEventWithNameAsync(FindCallback<SaleEvent> callback) {
        ParseQuery.getQuery(SaleEvent.class).findInBackground(callback);
    }

    public String getSaleDescription() {
        return getString(SALE_DESCRIPTION);
    }

    public String getSaleName() {
        return getString(SALE_NAME);
    }

    /**
     * Returns the date stored under saleStartDate; getEndDate reads saleEndDate in the same way.
     */
    public Date getStartDate() {
        return getDate(SALE_START);
    }

    public Date getEndDate() {
        return getDate(SALE_END);
    }
}
