/*
 * Shows candidate words in a grid and passes the tapped word to a single listener. setData
 * replaces the whole list and redraws the grid, and each position doubles as its item id.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xm.ark.support.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The candidate characters of a subject.
 */
public class GridViewAdapter extends BaseAdapter {

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    /**
     * Its own copy, so later changes to the caller's list do not show until setData is called
     * again.
     */
    private final List<String> mWords = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    private OnWordClickListener mListener;

    public void setData(List<String> words) {
        mWords.clear();
        // A null list throws here, because addAll needs a collection.
        mWords.addAll(words);
        notifyDataSetChanged();
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mWords.size();
    }

    @Override
    public String getItem(int position) {
        return mWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the item layout's root must be a TextView for
        // the cast to work.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.scenesdk_idiom_answer_word_item, parent, false);
        String word = getItem(position);
        view.setText(word);
        // Rebound on every call so that a recycled row reports its current word; the listener is
        // read when the tap happens, not when the row is bound.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onWordClick(word);
            }
        });
        return view;
    }
}
