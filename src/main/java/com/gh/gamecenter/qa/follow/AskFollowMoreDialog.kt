/*
 * Shows a centred dialog that lists users, each row opening that user's profile when tapped.
 * Callers pass the title, a path string and the user list through the setters. The fields are read
 * only in onViewCreated, so the setters must run before the view is created. onViewCreated sizes
 * the container, sets the title and hands the list and path to the nested adapter. The adapter
 * forwards the path with each profile jump.
 */
package com.gh.gamecenter.qa.follow

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.ItemAskFollowMoreBinding
import com.gh.gamecenter.entity.UserEntity

class AskFollowMoreDialog : BaseDialogFragment() {

    /**
     * These are copied into views once, so setter calls made after onViewCreated do not change
     * what is shown.
     */
    private var title: String = ""
    private var path: String = ""
    private var users = ArrayList<UserEntity>()

    fun setTitle(title: String) {
        this.title = title
    }

    fun setPath(path: String) {
        this.path = path
    }

    /**
     * Keeps the caller's list instance itself, and the adapter is later given that same instance.
     */
    fun setUsers(users: ArrayList<UserEntity>) {
        this.users = users
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_ask_follow_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets a tap outside the dialog dismiss it.
        dialog?.setCanceledOnTouchOutside(true)

        requireView().findViewById<LinearLayout>(R.id.container).apply {
            val p = layoutParams
            // Sets the container to 80% of the display width, truncated to whole pixels; for
            // example, a 1080 px wide screen gives 864 px.
            p.width = (getScreenWidth(requireActivity()) * 0.8).toInt()
            setLayoutParams(p)
        }


        requireView().findViewById<TextView>(R.id.tv_title).apply {
            text = title
        }


        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = AskFollowMoreAdapter(requireContext(), users, path)
            // LinearLayoutManager defaults to a vertical list.
            layoutManager = LinearLayoutManager(context)
        }

    }

    /**
     * Returns the width of the activity's default display, in pixels.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class AskFollowMoreAdapter(
            val context: Context,
            val list: ArrayList<UserEntity>,
            val path: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Casts the context to Activity to get its layoutInflater, which throws
            // ClassCastException if the adapter was built with a non-Activity context.
            val binding = DataBindingUtil.inflate<ItemAskFollowMoreBinding>((context as Activity).layoutInflater, R.layout.item_ask_follow_more, parent, false)

            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int = list.size

        /**
         * Sets the user and a new click listener on every bind, so a reused holder takes on the
         * current row's user.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ItemViewHolder
            holder.binding.user = list[position]
            holder.binding.root.setOnClickListener {
                // Opens the tapped user's profile with a fixed entry label and the path the dialog
                // was given.
                DirectUtils.directToUserCenter(context, list[position].id, "问答-关注", path)
            }
        }

        class ItemViewHolder(val binding: ItemAskFollowMoreBinding) : RecyclerView.ViewHolder(binding.root)
    }

}
