/*
 * Generic RecyclerView adapter that inflates one layout for every row and passes each bound row's
 * view, position and item to a registered listener. Items live in an internal list that setItems
 * replaces and removeItem shrinks, and each of these calls refreshes the whole list. When the
 * first constructor flag is true, a second list is kept as a copy of the items through the same
 * calls. If no listener is set, rows are left unbound.
 */
package com.talrino.statussaver.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class FilterableListAdapter<T>(private val layoutResId: Int, vararg doFilter: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemBindListener<T>? = null
    private var items: ArrayList<T> = ArrayList()
    private var filteredItems: ArrayList<T> = ArrayList()
    private var filtering: Boolean = false

    init {
        // An empty vararg means no mirroring, and only the first flag is read.
        if (!doFilter.isEmpty() && doFilter[0]) {
            filteredItems.addAll(items)
            filtering = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder as ItemViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun setOnItemBindListener(mOnBind: OnItemBindListener<T>) {
        listener = mOnBind
    }

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ItemViewHolder(view, parent.context)
    }

    open fun bindItem(holder: ItemViewHolder, position: Int) {
        if (listener != null)
            listener!!.onBind(holder.view, position, items[position])
    }

    open fun bindItemWithPayloads(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list goes through the base class, which falls back to the two-argument
        // onBindViewHolder and so to bindItem.
        if (payloads.isEmpty()) {
            // Perform a full update
            super.onBindViewHolder(holder, position, payloads);
            return
        }

        if (listener != null)
            listener!!.onBind(holder.view, position, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(dataList: ArrayList<T>) {
        // Copies the given list rather than keeping it, so later changes to the caller's list
        // don't reach the adapter.
        items.clear()
        items.addAll(dataList)

        if (filtering) {
            filteredItems.clear()
            filteredItems.addAll(dataList)
        }

        notifyDataSetChanged()
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    fun removeItem(position: Int) {
        items.removeAt(position)

        if (filtering)
            // Removes the same index because the mirror holds the items in the same order.
            filteredItems.removeAt(position)

        notifyDataSetChanged()
    }

    interface OnItemBindListener<in T> {
        fun onBind(view: View, position: Int, item: T)
    }

    class ItemViewHolder(val view: View, private val context: Context) : RecyclerView.ViewHolder(view)
}
