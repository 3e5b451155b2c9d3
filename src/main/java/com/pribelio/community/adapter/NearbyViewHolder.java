/*
 * Inflates the anonymous message row layout and keeps its message, distance and time text views
 * for NearbyAdapter to fill.
 */
package com.pribelio.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.message.AnonymityMessage;

class NearbyViewHolder extends BaseEmptyView  {
	final  NearbyAdapter adapter;

	public NearbyViewHolder(NearbyAdapter adapter) {
		super(View.inflate(adapter.context, R.layout.anonymity_message_item, null));
		this.adapter = adapter;		
	}

	/**
	 * Field initializers run after the superclass constructor returns, so itemView is already set
	 * when these lookups run.
	 */
	TextView messageView = (TextView) itemView.findViewById(R.id.item_anonymity_message);
	TextView distanceView = (TextView) itemView.findViewById(R.id.item_anonymity_message_distance);
	TextView timeView = (TextView) itemView.findViewById(R.id.item_anonymity_message_time);
	AnonymityMessage message;


}
