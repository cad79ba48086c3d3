/*
 * Lists the hospitals of a city and filters them by a substring of the name. The full list is kept
 * apart from the displayed one, so each filter pass starts again from every hospital.
 * publishResults swaps the displayed list, and positions from getItem and get then index the
 * filtered rows.
 */
package com.zenlevio.common.twolistview.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.zenlevio.common.models.entities.Hospital;

import java.util.ArrayList;
import java.util.List;

/**
 * Hospitals of a city, filtered by a part of the name; positions index the filtered rows.
 */
public class HospitalAdapter extends NameListAdapter<Hospital> implements Filterable {
    /**
     * Same reference as the list given to the constructor and never reassigned, so each filter
     * searches the full set.
     */
    private final List<Hospital> mAllHospitals;

    public HospitalAdapter(Context context, List<Hospital> list) {
        super(context, list);
        mAllHospitals = list;
    }

    @Override
    protected String getName(Hospital item) {
        return item.hospitalName;
    }

    public Hospital get(int position) {
        return getItem(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Hospital> hospitals = new ArrayList<Hospital>();
                for (Hospital hospital : mAllHospitals) {
                    // A null constraint keeps every row; otherwise a hospital with no name is
                    // dropped. The match is case-sensitive: "Union" keeps "Union Hospital" but not
                    // "union clinic".
                    if (constraint == null || (hospital.hospitalName != null && hospital.hospitalName.contains(constraint))) {
                        hospitals.add(hospital);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = hospitals;
                results.count = hospitals.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // From here mList is the filtered copy, not the caller's list, so refilling the
                // caller's list shows only after filtering runs again.
                mList = (List<Hospital>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
