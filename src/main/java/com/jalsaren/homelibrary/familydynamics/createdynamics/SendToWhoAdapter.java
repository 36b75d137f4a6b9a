/*
 * Shows one checkbox row per PhoneDto and tracks which contacts are ticked. The caller's boolean
 * array keeps each position's checked state across row reuse. Two lists collect the ticked
 * entries, one as name:telephone strings and one as names alone. Each tick or untick updates both
 * lists and the array, and a click then hands the position and the two live lists to the
 * registered OnClick, if one is set.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.PhoneDto;

import java.util.ArrayList;
import java.util.List;

public class SendToWhoAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SendToWhoAdapter";
    private List<PhoneDto> phoneDtos;
    private Context context;
    /**
     * Checked state by position, shared with the caller; its length must be at least the number of
     * PhoneDtos, or binding a later row throws.
     */
    private boolean[] flag;
    private ArrayList<String> phone = new ArrayList<>();
    private ArrayList<String> phonename = new ArrayList<>();
    private OnClick onClick;

    public SendToWhoAdapter(List<PhoneDto> phoneDtos, boolean[] flag, Context context) {
        this.phoneDtos = phoneDtos;
        this.context = context;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder vh = new MyHolder(LayoutInflater.from(context).inflate(R.layout.addressbook, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyHolder vh = (MyHolder) holder;
        vh.CheckBox.setText(phoneDtos.get(position).getName());
        // Drops the listener left from the row this holder showed before, so setChecked below does
        // not fire it and add or remove entries for another contact.
        vh.CheckBox.setOnCheckedChangeListener(null);
        vh.CheckBox.setChecked(flag[position]);

        vh.CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (vh.CheckBox.isChecked()) {
                    // For a contact named A with number 123 the entry is "A:123"; the same text is
                    // rebuilt on untick so remove can find it by equality.
                    phone.add(phoneDtos.get(position).getName() + ":" + phoneDtos.get(position).getTelPhone());
                    phonename.add(phoneDtos.get(position).getName());
                    Log.d(TAG, "onCheckedChanged: "+phonename);
                } else {
                    // unticking takes this row's entries out again
                    phone.remove(phoneDtos.get(position).getName() + ":" + phoneDtos.get(position).getTelPhone());
                    // remove(Object) drops only the first equal string, so two contacts with the
                    // same name share one match here.
                    phonename.remove(phoneDtos.get(position).getName());
                    Log.d(TAG, "onCheckedChanged: "+phonename);
                }

                flag[position] = isChecked;

            }


        });
        // A click toggles the CheckBox first, so onCheckedChanged has already updated both lists
        // when this runs.
        vh.CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClickListener(position, phone, phonename);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return phoneDtos.size();
    }

    public void setOnClick(SendToWhoAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClickListener(int position, ArrayList<String> list, ArrayList<String> stringArrayList);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.CheckBox)
        CheckBox CheckBox;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
