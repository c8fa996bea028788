/*
 * Shows Bluetooth device models in a RecyclerView: each row gets a name, a type icon picked for
 * the current light or dark theme, a distance label and a save toggle whose state comes from a
 * database lookup by MAC. The adapter keeps the very list object passed to its constructor and
 * changes it in place in updateDevices, which diffs old against new contents before swapping them.
 * Every row tap and the save button first read the "is_purchased" preference: when it is false
 * they open SalesActivity, and when it is true taps open DeviceDetailsActivity and the save button
 * toggles the stored entry. Results go back to the host through OnFilterClick.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemDeviceBinding
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.model.BluetoothDeviceModel
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash.SalesActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device.DeviceDetailsActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Host screen and rows share one mutable list, and the host's ViewModelStoreOwner is kept as a
 * constructor property.
 */
class DeviceAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    val mContext: Context,
    mDeviceList: MutableList<BluetoothDeviceModel>,
    val onFilterClick: OnFilterClick
) :
    RecyclerView.Adapter<DeviceAdapter.Holder>() {


    /**
     * Same object as the constructor's mDeviceList, not a copy, so clearing it in updateDevices
     * also empties the caller's list.
     */
    private val imgList = mDeviceList

    /**
     * Maps an adapter position to a swipe flag: true after markItemAsSwipedLeft, false after
     * markItemAsSwipedRight; a position with no entry has no flag.
     */
    private val swipedItems = SparseBooleanArray()

    class Holder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks to the host screen. Both receive the bound model.
     */
    interface OnFilterClick {

        fun onItemClicked(device: BluetoothDeviceModel)

        fun onFilterClicked(device: BluetoothDeviceModel)

    }

    /**
     * One reusable callback whose oldList and newList are reassigned before each diff in
     * updateDevices.
     */
    private val diffCallback = DeviceDiffCallback()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Binding always fills the views from imgList and sets all click listeners again, so a
     * recycled holder never keeps listeners that captured another row's model.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A position outside imgList leaves the holder as it was, with no text, icon or listeners
        // changed.
        if (position >= 0 && position < imgList.size) {
            val model = imgList[position]

            holder.binding.deviceTV.text = imgList[position].deviceName
            if (isUsingDarkTheme()) {

                // Only deviceType values 1 through 9 set an icon; any other value leaves whatever
                // drawable the recycled view last showed.
                when (imgList[position].deviceType) {

                    1 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.car_icn_night
                        )
                    )

                    2 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.headphone_icn_night
                        )
                    )

                    3 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.spekar_icn_night
                        )
                    )

                    4 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.earbuds_icn_night
                        )
                    )

                    5 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.laptop_icn_night
                        )
                    )

                    6 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.phone_icn_night
                        )
                    )

                    7 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.watch_icn_night
                        )
                    )

                    8 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.fitness_tracker_icn_night
                        )
                    )

                    9 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.bluetooth_normal_icn_night
                        )
                    )

                }
            } else {
                // Light-theme branch with the same 1 to 9 mapping as the dark one, using the
                // non-night drawables.
                when (imgList[position].deviceType) {
                    1 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.car_icn
                        )
                    )

                    2 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.headphone_icn
                        )
                    )

                    3 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.spekar_icn
                        )
                    )

                    4 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.earbuds_icn
                        )
                    )

                    5 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.laptop_icn
                        )
                    )

                    6 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.phone_icn
                        )
                    )

                    7 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.watch_icn
                        )
                    )

                    8 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.fitness_tracker_icn
                        )
                    )

                    9 -> holder.binding.deviceIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.bluetooth_normal_icn
                        )
                    )
                }
            }
            // The saved state comes from the database by MAC. The lookup runs on IO and the icon
            // and label are set back on Main, so they appear shortly after the rest of the row,
            // unless the row shows another device by then.
            CoroutineScope(Dispatchers.Main).launch {
                // A new repository is built on each bind, and the lookup in the next statement
                // runs on the IO dispatcher.
                val repository = DatabaseRepository(mContext)
                val existingDevice = withContext(Dispatchers.IO) {
                    repository.getDeviceByMac(model.deviceMac)
                }
                // By the time the lookup returns, the holder may show another device or none. If
                // holder.adapterPosition is NO_POSITION (-1), getOrNull gives null, which never
                // equals the MAC, so the update is dropped. If the holder now shows a device with
                // a different MAC, it is dropped too.
                if (imgList.getOrNull(holder.adapterPosition)?.deviceMac != model.deviceMac) return@launch
                // A stored entry means the row shows the saved icon and the saved string, in white
                // for dark theme and black for light.
                if (existingDevice != null) {
                    if (isUsingDarkTheme()) {
                        holder.binding.ivSave.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.save_icon_white
                            )
                        )
                        holder.binding.tvSave.text = mContext.resources.getString(R.string.saved)
                    } else {
                        holder.binding.ivSave.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.save_icon_black
                            )
                        )
                        holder.binding.tvSave.text = mContext.resources.getString(R.string.saved)
                    }

                } else {
                    if (isUsingDarkTheme()) {
                        holder.binding.ivSave.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.unsaved_white
                            )
                        )
                        holder.binding.tvSave.text = mContext.resources.getString(R.string.save)
                    } else {
                        holder.binding.ivSave.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.unsaved_black
                            )
                        )
                        holder.binding.tvSave.text = mContext.resources.getString(R.string.save)
                    }


                }
            }

            // The click reads the database again instead of trusting the icon, so the toggle
            // follows the stored state even if the bind-time lookup was dropped.
            holder.binding.saveBtn.setOnClickListener {

                // The purchase flag is read on every click, so a purchase completed in
                // SalesActivity takes effect without a rebind.
                if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                    CoroutineScope(Dispatchers.Main).launch {
                        val repository = DatabaseRepository(mContext)
                        val existingDevice = withContext(Dispatchers.IO) {
                            repository.getDeviceByMac(model.deviceMac)
                        }


                        // Found means unsave: the entry is removed by MAC and the row switches to
                        // the unsaved icon and the save string.
                        if (existingDevice != null) {

                            repository.deleteDevice(existingDevice.deviceMac)
                            if (isUsingDarkTheme()) {
                                holder.binding.ivSave.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.unsaved_white
                                    )
                                )
                                holder.binding.tvSave.text =
                                    mContext.resources.getString(R.string.save)
                            } else {
                                holder.binding.ivSave.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.unsaved_black
                                    )
                                )
                                holder.binding.tvSave.text =
                                    mContext.resources.getString(R.string.save)
                            }


                        } else {
                            // Not found means save: the adapter stores nothing itself and hands
                            // the model to the host through onFilterClicked, then shows the saved
                            // state right away.
                            onFilterClick.onFilterClicked(model)

                            if (isUsingDarkTheme()) {
                                holder.binding.ivSave.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.save_icon_white
                                    )
                                )
                                holder.binding.tvSave.text =
                                    mContext.resources.getString(R.string.saved)
                            } else {
                                holder.binding.ivSave.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.save_icon_black
                                    )
                                )
                                holder.binding.tvSave.text =
                                    mContext.resources.getString(R.string.saved)
                            }
                        }
                    }
                } else {
                    // The button stays disabled for 1000 ms so a quick second tap cannot start
                    // SalesActivity twice.
                    holder.binding.saveBtn.isEnabled = false
                    val intent = Intent(mContext, SalesActivity::class.java)
                    // The "ForSettingScreen" extra is true on every path that opens SalesActivity
                    // from this adapter.
                    intent.putExtra("ForSettingScreen", true)
                    mContext.startActivity(intent)
                    holder.binding.saveBtn.postDelayed({
                        holder.binding.saveBtn.isEnabled = true
                    }, 1000)

                }
            }






            // Tapping the row body, the name, the icon or the distance label all run the same
            // logic: disable the view, check the purchase flag, then enable it again after 1000 ms
            // whichever branch ran.
            holder.binding.mainLL.setOnClickListener {
                holder.binding.mainLL.isEnabled = false  // Disable the view

                if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {
                    // The position is read at tap time, not taken from the bind, so the intent
                    // follows the item if rows moved after binding. The callback still gets the
                    // model captured at bind.
                    val adapterPosition = holder.adapterPosition
                    // NO_POSITION occurs while the holder is being removed or the adapter is
                    // between updates, and then the tap does nothing beyond the disable and
                    // enable.
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < imgList.size) {
                        val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                        intent.putExtra("device", imgList[adapterPosition])
                        mContext.startActivity(intent)
                        // The host is told after the details screen is started, and only when the
                        // position check passed.
                        onFilterClick.onItemClicked(model)
                    }
                } else {

                    val intent = Intent(mContext, SalesActivity::class.java)
                    intent.putExtra("ForSettingScreen", true)
                    mContext.startActivity(intent)
                }

                holder.binding.mainLL.postDelayed({
                    holder.binding.mainLL.isEnabled = true
                }, 1000)
            }

            // Same flow as the row body tap, applied to the name text.
            holder.binding.deviceTV.setOnClickListener {
                holder.binding.deviceTV.isEnabled = false

                if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < imgList.size) {
                        val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                        intent.putExtra("device", imgList[adapterPosition])
                        mContext.startActivity(intent)
                        onFilterClick.onItemClicked(model)
                    }
                } else {
                    val intent = Intent(mContext, SalesActivity::class.java)
                    intent.putExtra("ForSettingScreen", true)
                    mContext.startActivity(intent)
                }

                holder.binding.deviceTV.postDelayed({
                    holder.binding.deviceTV.isEnabled = true
                }, 1000)
            }


            // Same flow as the row body tap, applied to the type icon.
            holder.binding.deviceIV.setOnClickListener {
                holder.binding.deviceIV.isEnabled = false

                if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < imgList.size) {
                        val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                        intent.putExtra("device", imgList[adapterPosition])
                        mContext.startActivity(intent)
                        onFilterClick.onItemClicked(model)
                    }
                } else {
                    val intent = Intent(mContext, SalesActivity::class.java)
                    intent.putExtra("ForSettingScreen", true)
                    mContext.startActivity(intent)
                }

                holder.binding.deviceIV.postDelayed({
                    holder.binding.deviceIV.isEnabled = true
                }, 1000)
            }
            // Same flow as the row body tap, applied to the distance label.
            holder.binding.distance.setOnClickListener {
                holder.binding.distance.isEnabled = false

                if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < imgList.size) {
                        val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                        intent.putExtra("device", imgList[adapterPosition])
                        mContext.startActivity(intent)
                        onFilterClick.onItemClicked(model)
                    }
                } else {
                    val intent = Intent(mContext, SalesActivity::class.java)
                    intent.putExtra("ForSettingScreen", true)
                    mContext.startActivity(intent)
                }

                holder.binding.distance.postDelayed({
                    holder.binding.distance.isEnabled = true
                }, 1000)
            }

            // Shows the model's deviceDistance followed by " away"; the number or unit comes from
            // the model unchanged.
            holder.binding.distance.text =
                "${imgList[position].deviceDistance} away"
        }
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

    /**
     * Records the flag and asks RecyclerView to rebind that single row.
     */
    fun markItemAsSwipedLeft(position: Int) {
        swipedItems.put(position, true)
        notifyItemChanged(position)
    }

    /**
     * Stores false rather than removing the entry, so a position swiped right still has a flag.
     */
    fun markItemAsSwipedRight(position: Int) {
        swipedItems.put(position, false)
        notifyItemChanged(position)
    }


    /**
     * Replaces the contents of the shared list and sends only the calculated inserts, removals,
     * moves and changes to RecyclerView instead of a full refresh.
     */
    fun updateDevices(newDeviceList: List<BluetoothDeviceModel>) {
        val updatedList = newDeviceList.map {
            it.copy(deviceDistance = it.deviceDistance) // Copy each item so the list holds fresh instances
        }

        // DiffUtil to calculate differences and update dataset
        diffCallback.apply {
            // oldList is the live imgList, not a snapshot, so calculateDiff must run before
            // imgList.clear(); run after it, the old size would read 0 and every row would be
            // treated as inserted.
            this.oldList = imgList
            this.newList = updatedList
        }
        // With detectMoves left at its default of true, a reordered device is reported as a move.
        // For example, old [A, B] and new [B, A'], where A' has a new distance, give one move plus
        // one change for A.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Update the list and dispatch updates
        imgList.clear()
        imgList.addAll(updatedList)
        // Dispatch comes last, after imgList already holds the new contents, so rows rebound
        // during dispatch read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Matches rows by MAC. A row counts as changed only when one of the four compared fields
     * differs.
     */
    class DeviceDiffCallback : DiffUtil.Callback() {
        var oldList: List<BluetoothDeviceModel> = emptyList()
        var newList: List<BluetoothDeviceModel> = emptyList()

        /**
         * Two entries with the same MAC are the same row even if the name or type changed; those
         * changes then show up through areContentsTheSame.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].deviceMac == newList[newItemPosition].deviceMac

        /**
         * Fields of the model that are not compared here can change without the row being rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.deviceMac == newItem.deviceMac &&
                    oldItem.deviceName == newItem.deviceName &&
                    oldItem.deviceType == newItem.deviceType &&
                    oldItem.deviceDistance == newItem.deviceDistance
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size
    }

    /**
     * Reads uiMode from mContext's current configuration on every call, so each bind and click
     * matches the theme in force at that moment.
     */
    private fun isUsingDarkTheme(): Boolean {
        // Masking keeps only the night bits, so a UI_MODE_NIGHT_UNDEFINED value counts as light
        // theme, the same as UI_MODE_NIGHT_NO.
        val nightMode = mContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

}
