/*
 * Shows a vertical list of function groups, each row holding its group name and a four-column grid
 * of addons drawn by a nested PersonalFunctionAdapter. updateGroups replaces the whole list and
 * turns off the remind flag on any addon whose id is in the stored set of read addon ids, then
 * redraws every row. Each recycled row builds its nested adapter on first bind and reuses it
 * afterwards through updateGroup.
 */
package com.gh.gamecenter.personal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.SPUtils
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.lightgame.adapter.BaseRecyclerAdapter

class PersonalFunctionGroupAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private val context = context
    val mEntityList: ArrayList<FunctionalGroupEntity> = ArrayList()

    fun updateGroups(datas: ArrayList<FunctionalGroupEntity>) {
        mEntityList.clear()
        mEntityList.addAll(datas)
        // Addons the user has already opened no longer show the reminder
        val haveRead = SPUtils.getStringSet("addons_funcs_have_read") as HashSet<String>
        // The list holds the same entity objects that were passed in datas, so clearing remind
        // here also changes the caller's objects.
        mEntityList.forEach {
            it.addons.forEach {addons ->
                if (addons.remind && haveRead.contains(addons.id)) {
                    addons.remind = false
                }
            }
        }
        // The whole list was replaced, so every row is redrawn rather than a single range.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_function_group, parent, false)) {}
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = mEntityList[position]
        val groupNameTv = holder.itemView.findViewById<TextView>(R.id.functionGroupName)
        val addonsRecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.addonsRecyclerView)

        groupNameTv.text = group.name
        // A recycled row keeps the nested adapter from its earlier position, so that adapter is
        // handed the new group instead of a new one being built on each bind.
        if (addonsRecyclerView.adapter == null) {
            addonsRecyclerView.adapter = PersonalFunctionAdapter(addonsRecyclerView.context, group.name, group.addons)
        } else {
            (addonsRecyclerView.adapter as PersonalFunctionAdapter).updateGroup(group)
        }

        // A new four-span grid layout manager is set on every bind, including rows that already
        // had one.
        addonsRecyclerView.layoutManager = GridLayoutManager(addonsRecyclerView.context, 4)
        // The inner grid does not scroll on its own inside the outer list.
        addonsRecyclerView.isNestedScrollingEnabled = false
        // Recycled rows already carry a decoration, and adding another on each bind would stack
        // the spacing.
        if (addonsRecyclerView.itemDecorationCount == 0) {
            addonsRecyclerView.addItemDecoration(GridSpacingItemColorDecoration(addonsRecyclerView.context, 0, 32, R.color.background))
        }
    }
}
