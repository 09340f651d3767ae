/*
 * Gson maps a case list response onto these fields. It holds a page of cases, the advocates and
 * court complexes that come with it, and the count, record_count and total_pages numbers. Advocate
 * compares by id alone, so list lookups and hash-based collections treat two advocates with the
 * same id as one.
 */
package com.obdetia.android.network.event.cases;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaseListResponseEvent extends BaseResponseEvent
{

    @SerializedName("cases")
    public ArrayList<Case> mCases;

    @SerializedName("advocates")
    public ArrayList<Advocate> mAdvocates;

    /**
     * The court_complexes key fills a list named courtData whose elements are CourtComplex, not
     * Case.CourtData.
     */
    @SerializedName("court_complexes")
    public ArrayList<CourtComplex> courtData;

    /**
     * The count key lands in mPendingCases, and it is 0 when the key is missing.
     */
    @SerializedName("count")
    public int mPendingCases;

    @SerializedName("record_count")
    public int mRecordCount;

    @SerializedName("total_pages")
    public int mTotalPages;

    public static class CourtComplex {

        @SerializedName("court_complex")
        public String courtComplex;

        @SerializedName("state")
        public String state;

        @SerializedName("court_code")
        public String courtCode;

        @SerializedName("dist_code")
        public String distCode;

        @SerializedName("bench")
        public String bench;
    }
    public static class Advocate {
        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        public Advocate() {
        }

        public Advocate(long id) {
            this.id = id;
        }

        /**
         * Two advocates are equal when their ids match, whatever their names. For example, new
         * Advocate(5) equals an advocate with id 5 and any name. A null or non-Advocate argument
         * fails the instanceof check and returns false.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Advocate)) {
                return false;
            }
            Advocate o = (Advocate) obj;
            return o.id == id;
        }

        /**
         * Kept consistent with equals by hashing only the id. Long's hash folds the high and low
         * 32 bits together, so id 5 hashes to 5.
         */
        @Override
        public int hashCode() {
            return Long.valueOf(id).hashCode();
        }
    }
}
