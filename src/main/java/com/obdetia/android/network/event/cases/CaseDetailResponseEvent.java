/*
 * Gson maps a case detail response onto these fields. It holds one Case from the case key plus
 * separate lists of support acts, facts, court orders, witnesses, evidences and hearings. Each
 * list is null when its key is missing.
 */
package com.obdetia.android.network.event.cases;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaseDetailResponseEvent extends BaseResponseEvent
{
    @SerializedName("case")
    public Case caseItem;

    @SerializedName("support_acts")
    public ArrayList<SupportAct> supportActs;

    @SerializedName("facts")
    public ArrayList<Facts> facts;

    @SerializedName("court_orders")
    public ArrayList<CourtOrder> courtOrders;

    @SerializedName("witnesses")
    public ArrayList<Witness> witnesses;

    @SerializedName("evidences")
    public ArrayList<Evidence> evidences;

    /**
     * These hearings come from the response's hearings key, apart from the hearing list inside
     * caseItem.
     */
    @SerializedName("hearings")
    public ArrayList<Hearing> hearings;
}
