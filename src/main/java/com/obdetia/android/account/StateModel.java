/*
 * Holds a state's name and code and can be passed through a Parcel. writeToParcel writes the code
 * and then the name, and the Parcel constructor reads them back in that same order through
 * CREATOR.
 */
package com.obdetia.android.account;

import android.os.Parcel;
import android.os.Parcelable;

public class StateModel implements Parcelable {

    public String mStateCode;
    public String mStateName;

    /**
     * The arguments come name first and code second, the reverse of the field order, so callers
     * must not swap them.
     */
    public StateModel(String stateName, String stateCode){
        this.mStateCode = stateCode;
        this.mStateName = stateName;
    }

    /**
     * Reads must follow the order used in writeToParcel (code, then name), or the two values would
     * be swapped.
     */
    protected StateModel(Parcel in) {
        mStateCode = in.readString();
        mStateName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStateCode);
        dest.writeString(mStateName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StateModel> CREATOR = new Creator<StateModel>() {
        @Override
        public StateModel createFromParcel(Parcel in) {
            return new StateModel(in);
        }

        @Override
        public StateModel[] newArray(int size) {
            return new StateModel[size];
        }
    };
}
