/*
 * Deletes the selected geometry when the selection panel's delete button is pressed, and does
 * nothing while no geometry is selected.
 */
package com.pribelio.community.activity;

import android.view.View;

import com.selnevio.draw.DrawState;
import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.community.R;

import java.util.List;

class SelectDeleteClickListener implements View.OnClickListener {
    final MapMainFragment mapFragment;

    SelectDeleteClickListener(MapMainFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<Geometry> list = null;

        if (DrawState.selectedGeometry == null)
            return;

        switch (v.getId()) {
            case R.id.map_main_select_delete:
                // After removal from the layer store, both edit layers are emptied so the selected
                // shape no longer shows. The layers are then saved and the map redrawn before the
                // panel hides.
                mapFragment.layerStore.deleteGeometry(DrawState.selectedGeometry);

                list = (List<Geometry>) mapFragment.editLayer.getData();
                list.clear();
                list = (List<Geometry>) mapFragment.editNodeLayer.getData();
                list.clear();
                mapFragment.saveLayers();
                mapFragment.mapView.redraw();
                mapFragment.selectLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
