/*
 * Shows detection results as a list split into a people tab and an others tab, with a loading
 * overlay, an empty-state view and a select-all toggle. setObjects keeps the full list and
 * switches to the others tab when the list holds no person. It then calls filterByType, which
 * refills the adapter with the entries of the current type and ends by calling
 * updateSelectAllState. The callback fields are only stored and exposed here; the tab, adapter and
 * select-all listeners are each built with a reference to this view.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.e61;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.j1_2;

import kotlin.Unit;

import app.ui.editor.ClickHandler;
import app.ui.editor.MaskSelectForwarder;
import app.ui.editor.TabSelectListener;

import app.detect.ui.ObjectListAdapter;

import binding.TabTextBinding;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class AiDetectedObjectsView extends ConstraintLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public final e61 binding;
    public final ObjectListAdapter adapter = new ObjectListAdapter();
    /**
     * Full, unfiltered result list; the adapter only ever receives the subset that matches
     * objectType.
     */
    public final ArrayList<DetectObjectModel> objects = new ArrayList<>();
    /**
     * Current filter. It keeps its last value between setObjects calls unless the no-person case
     * switches it to other.
     */
    public ObjectType objectType = ObjectType.person;
    public Function0<Unit> onOtherSelect;
    public Function0<Unit> onPeopleSelect;
    public Function2<? super String, ? super Boolean, Unit> onObjectSelect;
    public Function2<? super List<String>, ? super Boolean, Unit> onSelectAll;

    public AiDetectedObjectsView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE_ATTR);

        // The layout is inflated with this view as parent and attached to it, so the lookups below
        // search inside this view.
        LayoutInflater.from(context).inflate(R.layout.ai_detected_object_layout, this);

        // missingId is moved to each id just before its lookup, so when any lookup returns null
        // the exception at the end names the view that was not found.
        int missingId = R.id.loading;
        FrameLayout loading = (FrameLayout) j1_2.f(R.id.loading, this);
        if (loading != null) {
            missingId = R.id.rcvObjects;
            RecyclerView rcvObjects = (RecyclerView) j1_2.f(R.id.rcvObjects, this);
            if (rcvObjects != null) {
                missingId = R.id.select_all;
                TextView selectAll = (TextView) j1_2.f(R.id.select_all, this);
                if (selectAll != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) j1_2.f(R.id.tab_layout, this);
                    if (tabLayout != null) {
                        missingId = R.id.vNoObjects;
                        LinearLayout vNoObjects = (LinearLayout) j1_2.f(R.id.vNoObjects, this);
                        if (vNoObjects != null) {
                            binding = new e61(this, loading, rcvObjects, selectAll, tabLayout, vNoObjects);
                            // Being clickable, the panel consumes touches on its own background
                            // instead of letting them fall through to views beneath it.
                            setClickable(true);
                            setBackgroundColor(Color.WHITE);

                            rcvObjects.setLayoutManager(new LinearLayoutManager(getContext()));
                            rcvObjects.setAdapter(adapter);

                            // Tab 0 is labelled people and tab 1 others; setObjects selects index
                            // 1 for the others case, so the two indexes must keep this order.
                            TabLayout.Tab tabForPeople = tabLayout.getTabAt(0);
                            if (tabForPeople != null) {
                                String peopleTabTitle = getResources().getString(R.string.editor_segment_people);
                                TextView textView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).rootView;
                                textView.setText(peopleTabTitle);
                                tabForPeople.setCustomView(textView);
                            }

                            TabLayout.Tab tabForOthers = tabLayout.getTabAt(1);
                            if (tabForOthers != null) {
                                String othersTabTitle = getResources().getString(R.string.editor_segment_others);
                                TextView textView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).rootView;
                                textView.setText(othersTabTitle);
                                tabForOthers.setCustomView(textView);
                            }

                            tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
                            adapter.selectionListener = new MaskSelectForwarder(this);
                            selectAll.setOnClickListener(new ClickHandler(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    /**
     * Rebuilds the visible list for one type: an entry matches when getType() equals the enum
     * constant's name. For example, entries typed person, car and person filtered by
     * ObjectType.person give two items and hide the empty-state view; a type with no entries gives
     * an empty adapter and shows it.
     */
    public final void filterByType(ObjectType type) {
        objectType = type;
        //透過type過濾過的物件
        ArrayList<DetectObjectModel> objects = new ArrayList<>();
        for (DetectObjectModel model : this.objects) {
            if (Intrinsics.areEqual(model.getType(), type.name())) {
                objects.add(model);
            }
        }
        // When there are results, the empty-state view is made INVISIBLE rather than GONE, so it
        // keeps its place in the layout.
        Object noObjectsView = binding.h;

        ((LinearLayout) noObjectsView).setVisibility(objects.isEmpty() ? View.VISIBLE : View.INVISIBLE);

        // Items are replaced before the removed and selected states are refreshed and before
        // notifyDataSetChanged, so those refreshes work on the new subset.
        adapter.items.clear();
        adapter.items.addAll(objects);
        adapter.updateRemovedStates();
        adapter.updateSelectedStates();
        adapter.notifyDataSetChanged();
        // Must run after the adapter is refilled, because it reads the adapter's visible items.
        updateSelectAllState();
    }

    public final Function2<String, Boolean, Unit> getOnObjectSelect() {
        return (Function2<String, Boolean, Unit>) this.onObjectSelect;
    }

    public final Function0<Unit> getOnOtherSelect() {
        return this.onOtherSelect;
    }

    public final Function0<Unit> getOnPeopleSelect() {
        return this.onPeopleSelect;
    }

    public final Function2<List<String>, Boolean, Unit> getOnSelectAll() {
        return (Function2<List<String>, Boolean, Unit>) (Function2) this.onSelectAll;
    }

    /**
     * Copies the new results, counts the entries whose type is exactly "person", and derives the
     * others count by subtraction. With three results and no person, peopleCount is 0 and
     * otherCount is 3, so the others tab is selected. With an empty list both counts are 0 and the
     * previous objectType is kept.
     */
    public final void setObjects(List<DetectObjectModel> objects) {
        this.objects.clear();
        this.objects.addAll(objects);

        int peopleCount = 0;
        for (DetectObjectModel o : objects) {
            if (Intrinsics.areEqual(o.getType(), "person")) {
                peopleCount++;
            }
        }

        int otherCount = objects.size() - peopleCount;

        //没有人 只有其他
        if (peopleCount == 0 && otherCount > 0) {
            objectType = ObjectType.other;
            // A null tab is skipped, but objectType has already been switched to other.
            TabLayout.Tab otherTab = ((TabLayout) binding.g).getTabAt(1);
            if (otherTab != null) {
                otherTab.select();
            }
        }

        filterByType(objectType);
        // The loading overlay is hidden only after the filtered list is in place.
        setLoadingVisibility(false);
    }

    public final void setOnObjectSelect(
            Function2<? super String, ? super Boolean, Unit> function2) {
        this.onObjectSelect = function2;
    }

    public final void setOnOtherSelect(Function0<Unit> function0) {
        this.onOtherSelect = function0;
    }

    public final void setOnPeopleSelect(Function0<Unit> function0) {
        this.onPeopleSelect = function0;
    }

    public final void setOnSelectAll(Function2<? super List<String>, ? super Boolean, Unit> function2) {
        this.onSelectAll = function2;
    }

    /**
     * Checks whether every visible item is selected, stopping at the first unselected one. With no
     * visible items the flag stays true, but the button is then hidden below. When all are
     * selected the button offers unselect-all with no icon; otherwise it offers select-all with
     * the check icon and the blue color.
     */
    public final void updateSelectAllState() {
        List<DetectObjectModel> objects = adapter.getVisibleItems();

        boolean selectedAll = true;
        for (DetectObjectModel model : objects) {
            if (!model.isSelected()) {
                selectedAll = false;
                break;
            }
        }
        if (selectedAll) {
            ((TextView) binding.f).setText(R.string.common_unselect_all);
            ((TextView) binding.f).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) binding.f).setTextColor(ContextCompat.getColor(getContext(), R.color.ink500));
        } else {
            ((TextView) binding.f).setText(R.string.common_select_all);
            ((TextView) binding.f).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_blue, 0, 0, 0);
            ((TextView) binding.f).setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
        }

        //列表為空時不展示全選
        TextView selectAll = (TextView) binding.f;
        // GONE rather than INVISIBLE, so an empty list shows no select-all button and leaves no
        // gap.
        selectAll.setVisibility(adapter.getVisibleItems().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void setLoadingVisibility(boolean visible) {
        FrameLayout loading = (FrameLayout) binding.d;
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
