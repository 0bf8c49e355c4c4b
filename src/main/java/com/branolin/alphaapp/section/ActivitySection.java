package com.branolin.alphaapp.section;

import com.branolin.alphaapp.model.Activity;
import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A ride row of HistoryAdapter; the ride is the entity's public field t.
 */
public class ActivitySection extends SectionEntity<Activity> {

    public ActivitySection(Activity activity) {
        super(activity);
    }
}
