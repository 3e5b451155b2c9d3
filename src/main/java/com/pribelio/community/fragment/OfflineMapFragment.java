/*
 * Shows offline map cities as a two-level list and keeps their download progress current.
 * onCreateView sets up the list view and adds three fixed groups. classifyCities turns search
 * records into items: a record with child cities is appended as its own group after the fixed
 * ones, and a childless one goes by id into a fixed group's child list. setDownloadService builds
 * the adapter over groups, and the receiver registered in onCreate refreshes it as progress
 * broadcasts arrive.
 */
package com.pribelio.community.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.pribelio.base.widget.EListView;
import com.pribelio.community.R;
import com.pribelio.community.adapter.OfflineMapAdapter;
import com.pribelio.community.entity.CityItem;
import com.pribelio.community.service.OfflineMapDownService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineMapFragment extends ListLoadingFragment implements MKOfflineMapListener {
    /**
     * Stays null until setDownloadService runs; DownloadStateReceiver calls notifyDataSetChanged
     * on it.
     */
    OfflineMapAdapter adapter;
    CityItem nationalGroup;
    CityItem municipalityGroup;
    CityItem hkMacaoGroup;
    private OfflineMapDownService downService;
    private final BroadcastReceiver downloadReceiver = new DownloadStateReceiver(this);
    private EListView listView;

    List groups = new ArrayList<>();
    /**
     * These three lists are the same objects that initGroups sets as children, so when
     * classifyCities adds to them the fixed groups change without another setChildren call.
     */
    ArrayList nationalCities = new ArrayList<>();
    ArrayList municipalityCities = new ArrayList<>();
    ArrayList hkMacaoCities = new ArrayList<>();

    private void initListView(LinearLayout linearLayout) {
        listView = (EListView) linearLayout.findViewById(R.id.offline_map_listView);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setFadingEdgeLength(0);
        listView.setDivider(null);
    }

    /**
     * Builds a new child list from records and replaces the group's children. A child takes the
     * ratio of the first update with the same cityID; with null updates or no match, setRatio is
     * not called.
     */
    private void fillChildCities(CityItem group, ArrayList records, ArrayList updates) {
        ArrayList children = new ArrayList();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            MKOLSearchRecord record = (MKOLSearchRecord) it.next();
            CityItem child = new CityItem();
            child.setName(record.cityName);
            child.setId(record.cityID);
            child.setSize(record.size);
            if (updates != null) {
                Iterator updateIt = updates.iterator();
                while (true) {
                    if (!updateIt.hasNext()) {
                        break;
                    }
                    MKOLUpdateElement element = (MKOLUpdateElement) updateIt.next();
                    if (element.cityID == record.cityID) {
                        child.setRatio(element.ratio);
                        break;
                    }
                }
            }
            children.add(child);
        }
        group.setChildren(children);
    }

    /**
     * The fixed groups are added first, so they come before any group classifyCities appends. Each
     * has id -1, so DownloadStateReceiver searches their children unless an update carries -1.
     */
    private void initGroups() {
        nationalGroup = new CityItem();
        nationalGroup.setName("全国概略图");
        nationalGroup.setId(-1);
        groups.add(nationalGroup);
        nationalGroup.setChildren(nationalCities);
        municipalityGroup = new CityItem();
        municipalityGroup.setName("直辖市");
        municipalityGroup.setId(-1);
        groups.add(municipalityGroup);
        municipalityGroup.setChildren(municipalityCities);
        hkMacaoGroup = new CityItem();
        hkMacaoGroup.setName("港澳");
        hkMacaoGroup.setId(-1);
        groups.add(hkMacaoGroup);
        hkMacaoGroup.setChildren(hkMacaoCities);
    }

    private void startDownloadService() {
        Intent intent = new Intent(getActivity(), OfflineMapDownService.class);
        getActivity().startService(intent);
    }

    /**
     * listView is only assigned in initListView, so this must run after onCreateView.
     */
    public void setDownloadService(OfflineMapDownService service) {
        this.downService = service;
        this.adapter = new OfflineMapAdapter(getActivity(), this.downService, groups);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Ratios are copied from updates the same way fillChildCities does. Example: a record with id
     * 2911 and no childCities goes to hkMacaoCities, while a record with childCities becomes a new
     * group.
     */
    public void classifyCities(ArrayList records, ArrayList updates) {
        Iterator it = records.iterator();
        while (it.hasNext()) {
            MKOLSearchRecord record = (MKOLSearchRecord) it.next();
            CityItem cityItem = new CityItem();
            cityItem.setName(record.cityName);
            cityItem.setId(record.cityID);
            cityItem.setSize(record.size);
            if (updates != null) {
                Iterator updateIt = updates.iterator();
                while (true) {
                    if (!updateIt.hasNext()) {
                        break;
                    }
                    MKOLUpdateElement element = (MKOLUpdateElement) updateIt.next();
                    if (element.cityID == record.cityID) {
                        cityItem.setRatio(element.ratio);
                        break;
                    }
                }
            }
            if (record.childCities != null) {
                groups.add(cityItem);
                fillChildCities(cityItem, record.childCities, updates);
            } else {
                // Cities without children go into the national, municipality or Hong Kong/Macao group
                switch (cityItem.getId()) {
                    case 1:
                        nationalCities.add(cityItem);
                        break;
                    case 131:
                    case 132:
                    case 289:
                    case 332:
                        municipalityCities.add(cityItem);
                        break;
                    case 2911:
                    case 2912:
                        hkMacaoCities.add(cityItem);
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LinearLayout linearLayout = (LinearLayout) super.onCreateView(layoutInflater, viewGroup, bundle);
        // The offline map layout is added inside ListLoadingFragment's LinearLayout. initGroups
        // runs on every view creation and appends the three fixed groups each time.
        LinearLayout content = (LinearLayout) View.inflate(getActivity(), R.layout.activity_offlinemap, null);
        initListView(content);
        linearLayout.addView(content);
        initGroups();
        return linearLayout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_download_update");
        // Registered on the activity, so broadcasts update the list from onCreate until onDestroy,
        // not only while the view is shown.
        getActivity().registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a stop and start do not register it again.
        getActivity().unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; startService on a running service only delivers another start
        // request to it.
        startDownloadService();
    }
}
