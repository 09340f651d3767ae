/*
 * Drives an ExpandableListView of locations whose children are courts, including label rows that
 * head each court type, and tracks the selected court ids and names in two sets. addData or
 * addCurrentCity loads locations into both the shown list and mTempList, and filterData rebuilds
 * the shown list from mTempList. Tapping a court toggles its id and name and then recomputes the
 * checked flag of the label for that court type. Checking a label adds or removes every court of
 * that type. getGroupView and bindChildNormalView expand any group holding a selected court, and
 * mIsSelectedGroup keeps getGroupView from expanding the same group again.
 */
package com.obdetia.android.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.CourtMasterResponseEvent.Court;
import com.obdetia.android.network.event.CourtMasterResponseEvent.CourtType;
import com.obdetia.android.network.event.CourtMasterResponseEvent.Location;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class CourtNameSelectionAdapter extends BaseExpandableListAdapter {


    /**
     * These values are stored as each child view's tag and must stay within 0 to
     * getChildTypeCount() - 1.
     */
    private static final int CHILD_TYPE_NORMAL = 0;
    private static final int CHILD_TYPE_LABEL =  1;
    private ArrayList<Location> mLocations;
    private Context mContext;
    /**
     * Selected court ids and selected court complex names are always added and removed together;
     * LinkedHashSet keeps them in selection order.
     */
    private LinkedHashSet<Long> mSelectedCourts;
    private LinkedHashSet<String> mSelectedCourtNames;
    private ArrayList<Location> mTempList;
    private boolean mDefaultExpanded;
    /**
     * Maps a location name to true once getGroupView has auto-expanded that group.
     */
    private HashMap<String,Boolean>mIsSelectedGroup;

    public CourtNameSelectionAdapter(Context context) {
        this.mContext = context;
        this.mSelectedCourts = new LinkedHashSet<>();
        this.mSelectedCourtNames=new LinkedHashSet<>();
        this.mLocations = new ArrayList<>();
        mTempList = new ArrayList<>();
        mIsSelectedGroup=new HashMap<>();
    }

    /**
     * Uses the caller's sets directly, so selections made here are visible to the caller, and
     * previously selected courts show as checked and expand their groups.
     */
    public CourtNameSelectionAdapter(Context context,LinkedHashSet<Long> selectedCourts,LinkedHashSet<String>selectedCourtNames) {
        this.mContext = context;
        this.mSelectedCourts = selectedCourts;
        this.mSelectedCourtNames=selectedCourtNames;
        this.mLocations = new ArrayList<>();
        mDefaultExpanded=true;
        mTempList = new ArrayList<>();
        mIsSelectedGroup=new HashMap<>();
    }

    public void addData(ArrayList<Location> locations) {
        mLocations.clear();
        mLocations.addAll(locations);
        // mTempList is the unfiltered source for filterData; it is reset on each call.
        mTempList.clear();
        mTempList.addAll(mLocations);
        notifyDataSetChanged();
    }

    public ArrayList<Location> getData() {
        return mLocations;
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<Long> getSelectedItems() {
        return mSelectedCourts;
    }
    public HashSet<String> getSelectedItemNames() {
        return mSelectedCourtNames;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * Two child types, one for court rows and one for court-type label rows, so recycled views are
     * only reused for the same kind of row.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        return mLocations.size();
    }

    /**
     * The count includes label rows, because labels are Court entries flagged with
     * isCourtTypeLabel.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mLocations.get(groupPosition).courts.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mLocations.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mLocations.get(groupPosition).courts.get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds returns false and ids change after
     * filtering.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The view is inflated with a null parent, so layout parameters come from the list when it
     * attaches the view.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                view = inflater.inflate(R.layout.item_selection_court_group, null);
            }
        }
        if (view != null) {
            TextView textView = view.findViewById(R.id.name);
            ImageView groupIndicator = view.findViewById(R.id.group_indicator_iv);
            textView.setText(mLocations.get(groupPosition).name);
            groupIndicator.setImageResource(isExpanded ? R.drawable.vc_arrow_indicator_up : R.drawable.vc_arrow_indicator_down);
            groupIndicator.setSelected(isExpanded);

        }

        // Expanding here makes the list call getGroupView again; recording the name first makes
        // the next check return false, so the group is expanded only once.
        if (isThisGroupNeedToExpand(groupPosition,isExpanded)) {
            mIsSelectedGroup.put(mLocations.get(groupPosition).name,true);
            ((ExpandableListView) viewGroup).expandGroup(groupPosition);
        }
        return view;
    }

    /**
     * Returns true when any court in the group is selected and the group has not yet been
     * auto-expanded. Example: group A holds a selected court; on the first call the map is empty,
     * so it returns true and getGroupView stores A as true; on later calls A maps to true, so it
     * returns false. A group with a null name, or one missing from the map, falls back to whether
     * it has a selected court.
     */
    private boolean isThisGroupNeedToExpand(int groupPosition,boolean isExpandable) {
        boolean isSelectedItem = false;
        ArrayList<Court> courtsList = mLocations.get(groupPosition).courts;
        for (Court court : courtsList) {
            if (mSelectedCourts.contains(court.id)) {
                isSelectedItem = true;
            }
        }

        // A group already auto-expanded once is not expanded again
        if (!mIsSelectedGroup.isEmpty()){
            return mLocations.get(groupPosition).name==null || mIsSelectedGroup.get(mLocations.get(groupPosition).name)==null
                    || !mIsSelectedGroup.get(mLocations.get(groupPosition).name) ? isSelectedItem : false;
        }else {
            return isSelectedItem;
        }
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
       Court court=mLocations.get(groupPosition).courts.get(childPosition);
       if (court.isCourtTypeLabel){
          return CHILD_TYPE_LABEL;
       }else {
          return CHILD_TYPE_NORMAL;
      }
    }

    /**
     * A recycled view is reused only when its tag matches this child's type; the tag is set on
     * every returned view just before return.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, final ViewGroup viewGroup) {
        int childType=getChildType(groupPosition,childPosition);
        if (view == null || ((Integer)view.getTag()) != childType) {
            if (childType==CHILD_TYPE_NORMAL){
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    view = inflater.inflate(R.layout.item_selection_court_child, null);
                }
            }else {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    view = inflater.inflate(R.layout.item_selection_court_child_label, null);
                }
            }
        }

        if (childType==CHILD_TYPE_NORMAL){
            bindChildNormalView(view,groupPosition,childPosition,viewGroup);
        }else {
            final CheckedTextViewPlus textView;
            if(view!=null ){
               textView = view.findViewById(R.id.name);
            }else
               textView=null;
            // For a label row, courtType holds the type shown in the header: HIGH and DISTRICT get
            // the full court names.
            final String name = mLocations.get(groupPosition).courts.get(childPosition).courtType;
            if (textView != null) {
                if (name.equalsIgnoreCase("HIGH")) {
                    textView.setText("HIGH COURT");
                } else if (name.equalsIgnoreCase("DISTRICT")) {
                    textView.setText("DISTRICT COURT");
                }
                // The label's checked state is the label court's isGroupSelected flag, read
                // through isChildSelectable.
                textView.setChecked(isChildSelectable(groupPosition,childPosition));
                textView.setOnCheckedListener(new CheckedTextViewPlus.OnCheckedListener() {

                    // Walks the children from index 1 and, for each court of the label's type with
                    // a non-null courtComplex, adds or removes its id and name. The label's own
                    // flag is set along the way, so it changes only if at least one such court
                    // exists. Courts whose complex name is null are never selected this way.
                    @Override
                    public void onChecked(View view, boolean isChecked) {
                        for (int i = 1; i < getChildrenCount(groupPosition); i++) {
                            if (mLocations.get(groupPosition).courts.get(i).courtType.equalsIgnoreCase(name)) {
                                long id = mLocations.get(groupPosition).courts.get(i).id;
                                String courtComplex = mLocations.get(groupPosition).courts.get(i).courtComplex;
                                if (courtComplex!=null) {
                                    if (isChecked) {
                                        mSelectedCourts.add(id);
                                        mSelectedCourtNames.add(courtComplex);
                                        mLocations.get(groupPosition).courts.get(childPosition).isGroupSelected = true;
                                    } else {
                                        mLocations.get(groupPosition).courts.get(childPosition).isGroupSelected = false;
                                        mSelectedCourts.remove(id);
                                        mSelectedCourtNames.remove(courtComplex);
                                    }
                                }
                            }

                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
       if (view != null) {
            view.setTag(childType);
        }
        return view;
    }


    /**
     * Shows the complex name and, when it is present and not "NA", the establishment name;
     * otherwise that line is hidden.
     */
    private void bindChildNormalView(View view,final int groupPosition, final int childPosition, final ViewGroup viewGroup){
        final CheckedTextViewPlus textView = view.findViewById(R.id.name);
        textView.setText(mLocations.get(groupPosition).courts.get(childPosition).courtComplex);
        TextView location_tv=view.findViewById(R.id.location_tv);
        location_tv.setText(mLocations.get(groupPosition).courts.get(childPosition).courtEstablishmentName);
        if (!Utils.isEmptyString(mLocations.get(groupPosition).courts.get(childPosition).courtEstablishmentName)
                && !mLocations.get(groupPosition).courts.get(childPosition).courtEstablishmentName.equals("NA")) {
            location_tv.setVisibility(View.VISIBLE);
        }else {
            location_tv.setVisibility(View.GONE);
        }
        // A selected court also expands its group, so selected courts stay visible after a rebind.
        if (mSelectedCourts.contains(mLocations.get(groupPosition).courts.get(childPosition).id)) {
            textView.setChecked(true);
            ((ExpandableListView) viewGroup).expandGroup(groupPosition);
        } else {
            textView.setChecked(false);

        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the id and name together and then updates the label for this court type,
                // so a tap on one court can turn its label's checkmark on or off.
                if (!mLocations.get(groupPosition).courts.get(childPosition).isCourtTypeLabel) {
                    long id = mLocations.get(groupPosition).courts.get(childPosition).id;
                    String courtComplex = mLocations.get(groupPosition).courts.get(childPosition).courtComplex;

                    if (mSelectedCourts.contains(mLocations.get(groupPosition).courts.get(childPosition).id)) {
                        mSelectedCourts.remove(id);
                        mSelectedCourtNames.remove(courtComplex);
                    } else {
                        mSelectedCourts.add(id);
                        mSelectedCourtNames.add(courtComplex);
                    }
                    selectOrUnSelectGroup(groupPosition, childPosition);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts the children sharing this court's courtType and how many of their ids are selected,
     * then sets the flag on the first child of that type. The minus one allows for that first row
     * not being in the set. Example: a HIGH label followed by three HIGH courts gives totalCount
     * 4, so the flag turns on when selectedCount reaches 3 and off again when any of the three is
     * deselected.
     */
    private void selectOrUnSelectGroup(int groupPosition, int childPosition) {
        int selectedCount = 0;
        int totalCount = 0;
        int childCount = getChildrenCount(groupPosition);
        String courtType = mLocations.get(groupPosition).courts.get(childPosition).courtType;
        int currentChild = -1;
        for (int i = 0; i < childCount; i++) {
            if (courtType.equals(mLocations.get(groupPosition).courts.get(i).courtType)) {
                if (currentChild == -1) {
                    currentChild = i;
                }
                totalCount++;
                if (mSelectedCourts.contains(mLocations.get(groupPosition).courts.get(i).id)) {
                    selectedCount++;
                }
            }
        }

        if (selectedCount == totalCount - 1) {
            mLocations.get(groupPosition).courts.get(currentChild).isGroupSelected = true;

        } else {
            mLocations.get(groupPosition).courts.get(currentChild).isGroupSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the court's isGroupSelected flag, which getChildView also uses as the checked state
     * of label rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return mLocations.get(groupPosition).courts.get(childPosition).isGroupSelected;
    }

    /**
     * Matching is case-insensitive and keeps whole locations: a location stays if its name, any
     * CourtType's type, or any court's complex name, establishment name or court type contains the
     * text. Example: "high" keeps every location that has a CourtType of type HIGH. The courts
     * listed under a kept location are not pruned, and an empty text restores every location in
     * mTempList.
     */
    public void filterData(String text) {
        text = text.toLowerCase();
        mLocations.clear();
        if (text.isEmpty()) {
            mLocations.addAll(mTempList);
        } else {
            for (Location locations : mTempList) {
                boolean isAdded = false;
                if (locations.name != null && locations.name.toLowerCase().contains(text)) {
                    isAdded = true;
                }
                ArrayList<CourtType> courtTypes = new ArrayList<>();
                courtTypes.addAll(locations.courtTypes);
                for (CourtType courtType : courtTypes) {
                    if (courtType.type.toLowerCase().contains(text)) {
                        isAdded = true;
                    }
                    ArrayList<Court> courtList = new ArrayList<>();
                    courtList.addAll(courtType.courts);
                    for (Court courts : courtList) {
                        if (courts.courtComplex != null && courts.courtComplex.toLowerCase().contains(text) ||
                                courts.courtEstablishmentName != null && courts.courtEstablishmentName.toLowerCase().contains(text) ||
                                courts.courtType != null && courts.courtType.toLowerCase().contains(text)
                                ) {

                            isAdded = true;
                        }
                    }
                }
                if (isAdded) {
                    mLocations.add(locations);
                }

            }
        }
        notifyDataSetChanged();

    }

    /**
     * Like addData, this resets mTempList too, so filtering then covers only these locations.
     */
    public void addCurrentCity(ArrayList<Location> locations) {
        mLocations.clear();
        mTempList.clear();
        mLocations.addAll(locations);
        mTempList.addAll(locations);
        notifyDataSetChanged();
    }


}
