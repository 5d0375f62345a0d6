/*
 * Process-wide registry of DebugModel objects, created lazily as one shared instance and looked up
 * by each model's numeric tag.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:                获取调试模式
 */
public class DebugModelRegistry {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile DebugModelRegistry instance;

    public List<DebugModel> models;
    public HashMap<Long, DebugModel> modelsByTag;

    public DebugModelRegistry(Context context) {
        context = context.getApplicationContext();
        models = new ArrayList<>();
        modelsByTag = new HashMap<>();
    }

    /**
     * Only the first call's Context is used; later calls return the existing instance whatever the
     * argument.
     */
    public static DebugModelRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelRegistry.class) {
                if (instance == null) {
                    instance = new DebugModelRegistry(context);
                }
            }
        }
        return instance;
    }


    /**
     * Returns the list object itself; addModel writes only to the map, so models added there do
     * not show up here.
     */
    public List<DebugModel> getModels() {
        return models;
    }

    public void addModel(DebugModel model) {
        // A second model with the same tag replaces the first.
        modelsByTag.put(model.getDebugModelTag(), model);
    }

    public DebugModel getModel(long tag) {
        // Returns null for a tag that was never added.
        if (modelsByTag.containsKey(tag)) {
            return modelsByTag.get(tag);
        }
        return null;
    }

}
