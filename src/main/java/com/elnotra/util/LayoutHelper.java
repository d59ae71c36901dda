package com.elnotra.util;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.RemoteModel;

/**
 * A remote's layout is a stored RemoteModel: its id is the layout id that remotes name, its
 * model_layout the map name the old database used. A layout that isn't stored reads as the
 * default one, with no name.
 */
public class LayoutHelper {

    public static int getLayoutId(String mapName) {
        RemoteModel model = DataBaseManager.getRemoteModel("model_layout", mapName);
        try {
            return model == null ? 0 : Integer.parseInt(model.getId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static ControllerModelType getModelType(int layoutId) {
        RemoteModel model = DataBaseManager.getRemoteModel("id", String.valueOf(layoutId));
        return model == null || model.getCtrModelType() == null ? ControllerModelType._default : model.getCtrModelType();
    }

    public static String getLayoutNameSimplified(int layoutId) {
        RemoteModel model = DataBaseManager.getRemoteModel("id", String.valueOf(layoutId));
        return model == null ? "" : model.getName();
    }

    public static String getLayoutNameTraditional(int layoutId) {
        RemoteModel model = DataBaseManager.getRemoteModel("id", String.valueOf(layoutId));
        return model == null ? "" : model.getTwName();
    }

    public static String getLayoutNameDefault(int layoutId) {
        RemoteModel model = DataBaseManager.getRemoteModel("id", String.valueOf(layoutId));
        return model == null ? "" : model.getEnName();
    }
}
