package com.pribelio.community.activity;

import android.view.View;

import com.selnevio.draw.DrawState;
import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.community.R;

import java.util.List;

class SelectDeleteClickListener implements View.OnClickListener {
    final MapMainFragment mapActivity;

    SelectDeleteClickListener(MapMainFragment fragment) {
        mapActivity = fragment;
    }

    @Override
    public void onClick(View v) {
        List<Geometry> list = null;

        if (DrawState.selectedGeometry == null)
            return;

        switch (v.getId()) {
            case R.id.map_main_select_delete:
                mapActivity.layerStore.deleteGeometry(DrawState.selectedGeometry);

                list = (List<Geometry>) mapActivity.editLayer.getData();
                list.clear();
                list = (List<Geometry>) mapActivity.editNodeLayer.getData();
                list.clear();
                mapActivity.saveLayers();
                mapActivity.mapView.redraw();
                mapActivity.selectLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
