/*
 * Serves a list of items to a ListView. getView reuses the recycled row when the list passes one
 * and otherwise asks newView for a new one. Either way it hands the row and its item to bindView,
 * so bindView must refill every part of a row. setData swaps the whole list and redraws.
 */
package com.publics.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: a row is made once by newView and filled by bindView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<>();

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount and getItem never see null. A non-null
        // list is kept as the same reference, so later changes the caller makes to it show up
        // here.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(position, convertView, parent) : convertView;
        bindView(view, position, getItem(position));
        return view;
    }

    public abstract View newView(int position, View reuseableView, ViewGroup parent);

    public abstract void bindView(View view, int position, T item);

    protected ViewDataBinding inflate(Context context, int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }
}
