/*
 * Holds string names only: the table CourtComplex and the columns bench, court_code,
 * court_complex, dist_code and state, each matching its constant's value.
 */
package com.obdetia.android.cases.database.Constants;

public class CourtComplexConstant {
    public static final String TABLE_NAME = "CourtComplex";

    public static class ColumnName {
        public static final String BENCH = "bench";
        public static final String COURT_CODE = "court_code";
        public static final String COURT_COMPLEX = "court_complex";
        public static final String DIST_CODE = "dist_code";
        public static final String STATE = "state";
    }
}
