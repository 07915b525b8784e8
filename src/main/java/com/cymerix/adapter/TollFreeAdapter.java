/*
 * Adapts ListTele entries to rows with share and call buttons. An entry's number field may hold
 * several numbers joined by ", ". Share sends them all as text, while call lists them in a dialog
 * and dials the one picked. Dialing uses ACTION_CALL, so on Android M and above the CALL_PHONE
 * permission is checked first and, if missing, only requested.
 */
package com.cymerix.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.tollfree.R;

import java.util.ArrayList;
import java.util.List;

public class TollFreeAdapter extends RecyclerView.Adapter<TollFreeItemViewHolder> {
    private List<ListTele> mTollFreeModel;

    public TollFreeAdapter(List<ListTele> tollfrees) {
        this.mTollFreeModel = tollfrees;
    }

    @Override
    public void onBindViewHolder(final TollFreeItemViewHolder holder, int position) {
        final Context context = holder.container.getContext();
        final ListTele modelTollfree = mTollFreeModel.get(position);
        holder.bind(modelTollfree);

        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Puts each number on its own line and drops dashes, e.g. "1800-123-456, 1800-22"
                // becomes "1800123456" and "180022" on two lines.
                String formetedNo = modelTollfree.getNumber().replace(", ", "\n").replace("-", "");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, modelTollfree.getName() + ": " + formetedNo + "\n\n" + "Shared by https://play.google.com/store/apps/details?id=com.cymerix.adapter");
                try {
                    // Wrapping in a chooser lets the user pick the target app; the catch shows a
                    // toast if no app takes plain text.
                    context.startActivity(Intent.createChooser(sendIntent, "Share with"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Error!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Split on the same ", " separator, so each dialog item is one number, e.g.
                // "1800-11, 1800-22 (Helpline)" gives two items.
                final String[] numbers = modelTollfree.getNumber().toString().split(", ");

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(modelTollfree.getName().toString());
                builder.setItems(numbers, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        Intent intent;

                        String phone = numbers[item].toString();
                        // For example "1800-22 (Helpline)" is cut to "1800-22", then loses its
                        // dashes to dial "180022".
                        if (phone.contains("(")) {
                            // Drop the bracketed note after the number
                            String phone1 = phone.substring(0, phone.indexOf("(")).trim();
                            String phoneRepl = phone1.replace("-", "");
                            Log.i("contact no:", phoneRepl);

                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + phoneRepl));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Casting context to Activity requires the list to be hosted in an
                                // Activity; no call is placed now, so the user must tap the number
                                // again once permission is granted.
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            } else {
                                context.startActivity(i);
                            }
                        } else {
                            // Without a bracket only dashes are removed; spaces or any other
                            // characters stay in the tel: URI.
                            String phone1 = phone.replace("-", "");
                            intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone1));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
                                } else {
                                    context.startActivity(intent);
                                }
                            } else {
                                // Below M the permission is granted at install time, so the call
                                // starts directly.
                                context.startActivity(intent);
                            }
                        }

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
    }


    @Override
    public TollFreeItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates list_tollfree; TollFreeItemViewHolder looks up its texts and buttons once here.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_tollfree, viewGroup, false);
        TollFreeItemViewHolder viewHolder = new TollFreeItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mTollFreeModel.size();
    }

    public void setFilter(List<ListTele> tollfrees) {
        mTollFreeModel = new ArrayList<>();
        mTollFreeModel.addAll(tollfrees);
        // Copies the given list so later changes by the caller don't alter what is shown, then
        // redraws all rows.
        notifyDataSetChanged();
    }
}
