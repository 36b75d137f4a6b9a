/*
 * Shows one row per contact, with the name and a partly starred number, and reports taps on a
 * row's invite icon to an OnClick listener with the row position and the list. The list is the
 * caller's own instance, not a copy, so the activity filters it in place and calls
 * notifyDataSetChanged to redraw.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.bean.PhoneDto;

import java.util.List;

public class PhoneBookAdapter extends RecyclerView.Adapter {

    private List<PhoneDto> phoneDtos;
    private Context context;

    public PhoneBookAdapter(List<PhoneDto> phoneDtos, Context context) {
        this.phoneDtos = phoneDtos;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are applied.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.phonebook, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;
        String telPhone = phoneDtos.get(position).getTelPhone();

        if (phoneDtos.get(position).getTelPhone() != null) {//手机号码
            myHolder.phone.setVisibility(View.VISIBLE);
            // Numbers of 6 characters or fewer are not masked and the text is cleared.
            if (!TextUtils.isEmpty(telPhone) && telPhone.length() > 6) {

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < telPhone.length(); i++) {
                    char c = telPhone.charAt(i);
                    // Characters at indexes 3 to 6 become stars and the rest stay, so
                    // "12345678901" shows as "123****8901"; a 7-character number has its last four
                    // starred.
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                myHolder.phone.setText(sb.toString());
            } else {
                myHolder.phone.setText("");
            }
        } else {
            // A null number hides the field, whereas an empty or short one keeps it visible but
            // blank.
            myHolder.phone.setVisibility(View.GONE);
        }

        if (phoneDtos.get(position).getName() != null) {
            myHolder.name.setText(phoneDtos.get(position).getName());
        } else {
            myHolder.name.setText("");
        }



        // A new listener is set on every bind with the position at bind time, so it relies on each
        // notifyDataSetChanged rebinding rows after the list changes. Taps do nothing until
        // setOnClick has been called.
        myHolder.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClickListener(position, phoneDtos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return phoneDtos.size();
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClickListener(int position, List<PhoneDto> phoneDtos);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.invite)
        ImageView invite;
        @BindView(R.id.phone)
        TextView phone;

        /**
         * ButterKnife fills name, invite and phone from this row view through the matching binding
         * class.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
