// Stand-in for com.airbnb.android:epoxy-paging3 (PagingDataEpoxyController), which Maven Central
// does not serve. It keeps the real library's contract on top of the real androidx.paging 3.3.6:
// submitData(PagingData) feeds an AsyncPagingDataDiffer, every change rebuilds the models, and
// buildItemModel(position, item) is asked for each loaded (or still null) item; reading an item
// lets paging load the pages around it.
package com.airbnb.epoxy.paging3

import android.annotation.SuppressLint
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {

    private val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
    )

    /** Replaces the paged items; suspends while the new data is being presented. */
    open suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.addLoadStateListener(listener)
    }

    final override fun buildModels() {
        val models = ArrayList<EpoxyModel<*>>(differ.itemCount)
        for (position in 0 until differ.itemCount) {
            models.add(buildItemModel(position, differ.getItem(position)))
        }
        addModels(models)
    }

    /** The model of the item at currentPosition; item is null while its page is not loaded. */
    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    /** Adds the item models; override to add models before or after them. */
    open fun addModels(models: List<EpoxyModel<*>>) {
        add(models)
    }
}
