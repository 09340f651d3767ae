/*
 * Holds a call frequency, a last played time and three maps from Integer keys to Data entries, and
 * can be written to and read from a Parcel. Each Data pairs a played flag with a message. The maps
 * travel inside the parcel through Java serialization, which is why Data also implements
 * Serializable.
 */
package com.obdetia.android.autoresponder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class RrbtModel implements Parcelable{

    /**
     * Defaults are callFrequency 1, lastPlayedTime 0 and empty maps, and the no-argument
     * constructor keeps them.
     */
    private int                  callFrequency         = 1;
    private long                 lastPlayedTime = 0;
    private HashMap<Integer, Data> fnContent      = new HashMap<>();
    private HashMap<Integer, Data> afContent      = new HashMap<>();
    private HashMap<Integer, Data> nightContent   = new HashMap<>();

    public RrbtModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other misreads the parcel. The cast to HashMap is unchecked, so key and value types are
     * only checked when entries are used.
     */
    protected RrbtModel(Parcel in) {
        callFrequency = in.readInt();
        lastPlayedTime = in.readLong();
        fnContent = (HashMap) in.readSerializable();
        afContent = (HashMap) in.readSerializable();
        nightContent = (HashMap) in.readSerializable();
    }

    public static final Creator<RrbtModel> CREATOR = new Creator<RrbtModel>() {
        @Override
        public RrbtModel createFromParcel(Parcel in) {
            return new RrbtModel(in);
        }

        @Override
        public RrbtModel[] newArray(int size) {
            return new RrbtModel[size];
        }
    };

    public int getCallFrequency() {
        return callFrequency;
    }

    public void setCallFrequency(int callFrequency) {
        this.callFrequency = callFrequency;
    }

    public long getLastPlayedTime() {
        return lastPlayedTime;
    }

    public void setLastPlayedTime(long lastPlayedTime) {
        this.lastPlayedTime = lastPlayedTime;
    }

    public HashMap<Integer, Data> getFnContent() {
        return fnContent;
    }

    public void setFnContent(HashMap<Integer, Data> fnContent) {
        this.fnContent = fnContent;
    }

    public HashMap<Integer, Data> getAfContent() {
        return afContent;
    }

    public void setAfContent(HashMap<Integer, Data> afContent) {
        this.afContent = afContent;
    }

    public HashMap<Integer, Data> getNightContent() {
        return nightContent;
    }

    public void setNightContent(HashMap<Integer, Data> nightContent) {
        this.nightContent = nightContent;
    }

    /**
     * The write order is int, long, then the fn, af and night maps, and it must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callFrequency);
        dest.writeLong(lastPlayedTime);
        dest.writeSerializable(fnContent);
        dest.writeSerializable(afContent);
        dest.writeSerializable(nightContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcelable gives Data its own parcel form, and Serializable lets the enclosing maps be
     * serialized with their entries.
     */
    public static class Data implements Parcelable, Serializable {
        private boolean played = false;
        private String  message = "";

        public Data() {
        }

        /**
         * played is one byte, where nonzero means true, followed by message; writeToParcel below
         * writes 1 or 0 in the same order.
         */
        protected Data(Parcel in) {
            played = in.readByte() != 0;
            message = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public boolean isPlayed() {
            return played;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (played ? 1 : 0));
            dest.writeString(message);
        }
    }
}
