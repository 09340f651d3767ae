/*
 * Holds the mutable, nullable caller name, case number, appointment date and stage.
 */
package com.obdetia.android.model

data class CallerDetail(var name: String?, var caseNumber: String?, var apptDate: String?, var caseStage: String?)
