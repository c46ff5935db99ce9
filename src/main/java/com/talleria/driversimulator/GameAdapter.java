/*
 * Binds a list of games into a RecyclerView. Each row shows a game's name, and a tap on the row
 * starts an ACTION_VIEW intent for that game's link. The list and the context are kept by
 * reference from the constructor, and the context both inflates rows and starts the link activity.
 */
package com.talleria.driversimulator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    private ArrayList<GameData> mGameList;
    private Context mContext;

    public GameAdapter(ArrayList<GameData> gameList, Context context) {
        this.mGameList = gameList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind replaces the row's click listener, so a recycled row opens the link of the
        // game it shows now, not the one it showed before.
        final GameData game = mGameList.get(position);
        holder.mTextViewName.setText(game.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(game.getLink()));
                // If no installed app can handle the link, startActivity throws
                // ActivityNotFoundException.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGameList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewName;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain this id, or the field is null and binding throws.
            mTextViewName = itemView.findViewById(R.id.textview_game_name);
        }
    }
}
