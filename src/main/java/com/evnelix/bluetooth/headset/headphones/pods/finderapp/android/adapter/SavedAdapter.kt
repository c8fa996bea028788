/*
 * Binds each saved Bluetooth device to a RecyclerView row showing its name, a type icon chosen for
 * the current theme, its distance, and either an online label or a coarse "time ago" built from
 * the stored updateAt seconds. On every bind, a coroutine asks DatabaseRepository whether the
 * device's MAC is stored and sets the save toggle to match. Tapping the toggle deletes or inserts
 * that database row; on delete it also drops the row from the list and calls onListEmpty once
 * nothing is left. The save toggle and the row taps all check the is_purchased preference first
 * and send non-purchasers to SalesActivity. updateDevices replaces the backing list through a
 * DiffUtil pass keyed on MAC.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ItemSavedDeviceBinding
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
 * mContext is used for drawables, strings, preferences, the repository and startActivity.
 * onListEmpty is called only from the save toggle's delete path, after the last row has been
 * removed.
 */
class SavedAdapter(
    val mContext: Context,
    private val mDeviceList: MutableList<BluetoothDeviceModel>,
    val onListEmpty: () -> Unit
) :
    RecyclerView.Adapter<SavedAdapter.Holder>() {

    /**
     * This is the same list object that was passed in as mDeviceList, so removeAt in the save
     * handler and clear/addAll in updateDevices also change the caller's list.
     */
    val imgList: MutableList<BluetoothDeviceModel> = mDeviceList

    /**
     * Keeps the view binding so onBindViewHolder and the click listeners can reach the row's views
     * without looking them up.
     */
    class Holder(val binding: ItemSavedDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnFilterClick {
        fun onFilterClicked(device: BluetoothDeviceModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflated against the RecyclerView, so the item root's layout_width and layout_height
        // apply.
        val binding: ItemSavedDeviceBinding = ItemSavedDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    /**
     * The holder may be recycled from another row, so every view that depends on state is reset or
     * reassigned here. The click listeners are replaced on each bind, and each one captures this
     * model.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = imgList[position]

        // Puts the row back at zero horizontal offset and hides savedLL, so a recycled holder does
        // not keep the position or panel it had for a previous device.
        holder.binding.mainLL.translationX = 0f
        holder.binding.savedLL.visibility = View.GONE
        holder.binding.deviceTV.text = imgList[position].deviceName

        // Device type codes: 1 car, 2 headphones, 3 speaker, 4 earbuds, 5 laptop,
        // 6 phone, 7 watch, 8 fitness tracker, 9 other Bluetooth device
        if (isUsingDarkTheme()) {
            // A deviceType outside 1 to 9 falls to the empty else branch, so the row keeps
            // whatever icon the recycled holder last showed.
            when (imgList[position].deviceType) {
                2 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.headphone_icn_night
                    )
                )

                6 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.phone_icn_night
                    )
                )

                5 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.laptop_icn_night
                    )
                )

                1 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.car_icn_night
                    )
                )

                4 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.earbuds_icn_night
                    )
                )

                7 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.watch_icn_night
                    )
                )

                8 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.fitness_tracker_icn_night
                    )
                )

                3 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.spekar_icn_night
                    )
                )

                9 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.bluetooth_normal_icn_night
                    )
                )

                else -> {}
            }
        } else {

            // This is the light-theme counterpart of the block above, with the same codes mapped
            // to the non-night drawables.
            when (imgList[position].deviceType) {
                2 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.headphone_icn
                    )
                )

                6 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.phone_icn
                    )
                )

                5 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.laptop_icn
                    )
                )

                1 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.car_icn
                    )
                )

                4 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.earbuds_icn
                    )
                )

                7 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.watch_icn
                    )
                )

                8 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.fitness_tracker_icn
                    )
                )

                3 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.spekar_icn
                    )
                )

                9 -> holder.binding.deviceIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.bluetooth_normal_icn
                    )
                )

                else -> {}
            }
        }


        // deviceDistance is inserted through its string form, with " away" appended, and is not
        // otherwise formatted.
        holder.binding.distance.text = "${imgList[position].deviceDistance} away"

        // isOffline false means the device is shown as online in green. Any other device gets the
        // grey color and an age computed from updateAt.
        if (!imgList[position].isOffline) {
            holder.binding.offline.visibility = View.VISIBLE
            holder.binding.offline.text = mContext.getText(R.string.online)
            holder.binding.offline.setTextColor(mContext.resources.getColor(android.R.color.holo_green_light))

        } else {
            holder.binding.offline.setTextColor(mContext.resources.getColor(R.color.distance_text_color))

            // updateAt must hold whole epoch seconds as decimal text, because toLong throws
            // NumberFormatException on anything else. For example, updateAt 1000 with a current
            // time of 8500 seconds gives a difference of 7500.
            val timeDifference = (System.currentTimeMillis() / 1000) - model.updateAt.toLong()

            // Branches are tested from the largest unit down, and integer division truncates. A
            // difference of 7500 fails the year, month and day checks, then passes the hour check:
            // 7500 / 3600 = 2, giving "2 hour ago". A difference of 90000 gives "1 day ago".
            when {
                timeDifference >= 31536000 -> { // 1 year (365 days) in seconds
                    // Show time ago in years
                    val yearsAgo = timeDifference / 31536000
                    holder.binding.offline.text = "$yearsAgo year ago"
                }

                timeDifference >= 2592000 -> { // 1 month (30 days) in seconds
                    // Calculate time ago in months
                    val monthsAgo = timeDifference / 2592000
                    holder.binding.offline.text = "$monthsAgo month ago"
                }

                timeDifference >= 86400 -> { // 1 day in seconds
                    // Calculate time ago in days
                    val daysAgo = timeDifference / 86400
                    holder.binding.offline.text = "$daysAgo day ago"
                }

                timeDifference >= 3600 -> { // 1 hour in seconds
                    // Calculate time ago in hours
                    val hoursAgo = timeDifference / 3600
                    holder.binding.offline.text = "$hoursAgo hour ago"
                }

                timeDifference >= 60 -> { // 1 minute in seconds
                    // Calculate time ago in minutes
                    val minutesAgo = timeDifference / 60
                    holder.binding.offline.text = "$minutesAgo min ago"
                }

                // Execution only gets here when the difference is under 60, which also covers a
                // negative value from an updateAt in the future. Both cases show "Just now".
                timeDifference < 120 -> {
                    // Less than a minute
                    holder.binding.offline.text = "Just now"
                }

                else -> {
                    print("Else Part")
                }
            }
        }

        // Determine if the entry is already saved
        CoroutineScope(Dispatchers.Main).launch {
            // A new repository and a new coroutine are created on every bind. The lookup runs on
            // IO, and the result is applied back on Main.
            val repository = DatabaseRepository(mContext)
            val existingDevice = withContext(Dispatchers.IO) {
                repository.getDeviceByMac(model.deviceMac)
            }
            // A row rebound to another device meanwhile keeps that device's state.
            if (imgList.getOrNull(holder.adapterPosition)?.deviceMac != model.deviceMac) return@launch

            // The saved and unsaved states differ only in icon and label, with the icon variant
            // picked by isUsingDarkTheme.
            if (existingDevice != null) {
                // Entry is already saved, show the saved icon
                if (isUsingDarkTheme()){

                    holder.binding.ivSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.save_icon_white))
                    holder.binding.tvSave.text = mContext.resources.getString(R.string.saved)
                }else{

                    holder.binding.ivSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.save_icon_black))
                    holder.binding.tvSave.text = mContext.resources.getString(R.string.saved)
                }
            } else {
                // Entry is not saved, show the unsaved icon
                if (isUsingDarkTheme()) {
                    holder.binding.ivSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.unsaved_white))
                    holder.binding.tvSave.text = mContext.resources.getString(R.string.save)
                }else{
                    holder.binding.ivSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.unsaved_black))
                    holder.binding.tvSave.text = mContext.resources.getString(R.string.save)
                }


            }
        }

        // The position is read at tap time, because rows above may have moved since this one was
        // bound. The range check below keeps removeAt from throwing while the row is being removed.
        holder.binding.saveBtn.setOnClickListener {
            val position: Int = holder.adapterPosition
            // Purchasers toggle the stored state. Everyone else is sent to the sales screen
            // instead, as handled in the else branch.
            if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                CoroutineScope(Dispatchers.Main).launch {
                    val repository = DatabaseRepository(mContext)
                    // The database is checked again at tap time, not taken from the bind-time
                    // lookup, so the toggle acts on the stored state as it is now.
                    val existingDevice = withContext(Dispatchers.IO) {
                        repository.getDeviceByMac(model.deviceMac)
                    }

                    // Delete path: the database row goes first, then the toggle visuals, then the
                    // list entry at the tap-time position.
                    if (existingDevice != null) {
                        // If entry exists in the database, remove it
                        repository.deleteDevice(existingDevice.deviceMac)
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
                        // Safely remove the item from imgList
                        if (position >= 0 && position < imgList.size) {
                            imgList.removeAt(position)
                            // A full rebind redraws the rows that moved up into the gap.
                            notifyDataSetChanged()
                        } else {
                            // Log an error if the position is invalid
                            Log.e(
                                "SavedAdapter",
                                "Position $position is out of bounds for imgList of size ${imgList.size}"
                            )
                        }

                        // Trigger listener to update UI
                        if (imgList.isEmpty()) {
                            onListEmpty()
                        }
                    } else {
                        // If entry does not exist in the database, save it
                        val currentTimeStamp = System.currentTimeMillis() / 1000

                        // The new row keeps the model's identity and type fields. It is marked
                        // online, and its created and updated times are both set to the current
                        // epoch seconds, the format that the age calculation above parses.
                        val newDevice = BluetoothDeviceModel(
                            deviceUUID = model.deviceUUID,
                            deviceName = model.deviceName,
                            deviceMac = model.deviceMac,
                            deviceType = model.deviceType,
                            deviceDistance = model.deviceDistance,
                            isOffline = false,
                            createAt = "$currentTimeStamp",
                            updateAt = "$currentTimeStamp",
                        )

                        repository.saveDevice(newDevice)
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


                    // Both flags are set after either a save or a delete.
                    PreferenceUtils.setBooleanPreference(mContext, "is_saved", true)
                    PreferenceUtils.setBooleanPreference(mContext, "is_saved_inside", true)
                }

            } else {
                // The button is disabled for 1000 ms so that a quick second tap cannot open
                // SalesActivity twice. The ForSettingScreen extra is passed on to that screen.
                holder.binding.saveBtn.isEnabled = false
                val intent = Intent(mContext, SalesActivity::class.java)
                intent.putExtra("ForSettingScreen", true)
                mContext.startActivity(intent)
                holder.binding.saveBtn.postDelayed({
                    holder.binding.saveBtn.isEnabled = true
                }, 1000)
            }
        }

        // Row taps on mainLL, deviceTV, deviceIV and distance all run this same logic. Each view
        // disables itself for 1000 ms to absorb repeated taps, whether or not the user has
        // purchased.
        holder.binding.mainLL.setOnClickListener {

            holder.binding.mainLL.isEnabled = false
            if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                val position: Int = holder.adapterPosition
                // The tap-time position is checked against NO_POSITION and the list size, so a row
                // that is being removed starts no activity. The device itself travels as the
                // "device" extra to DeviceDetailsActivity.
                if (position != RecyclerView.NO_POSITION && position < imgList.size) {
                    val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                    intent.putExtra("device", imgList[position])
                    mContext.startActivity(intent)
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

        // This behaves the same as the mainLL listener, applied to the name text.
        holder.binding.deviceTV.setOnClickListener {

            holder.binding.deviceTV.isEnabled = false
            if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                val position: Int = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION && position < imgList.size) {
                    val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                    intent.putExtra("device", imgList[position])
                    mContext.startActivity(intent)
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

        // This behaves the same as the mainLL listener, applied to the type icon.
        holder.binding.deviceIV.setOnClickListener {

            holder.binding.deviceIV.isEnabled = false
            if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                val position: Int = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION && position < imgList.size) {
                    val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                    intent.putExtra("device", imgList[position])
                    mContext.startActivity(intent)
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

        // This behaves the same as the mainLL listener, applied to the distance text.
        holder.binding.distance.setOnClickListener {

            holder.binding.distance.isEnabled = false
            if (PreferenceUtils.getBooleanPreference(mContext, "is_purchased", false)) {

                val position: Int = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION && position < imgList.size) {
                    val intent = Intent(mContext, DeviceDetailsActivity::class.java)
                    intent.putExtra("device", imgList[position])
                    mContext.startActivity(intent)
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
    }

    override fun getItemCount(): Int = imgList.size

    /**
     * The diff must be calculated before clear. oldList is the same object as imgList, so after
     * clear the callback would see the new contents as the old ones and would report no changes.
     */
    fun updateDevices(newDeviceList: List<BluetoothDeviceModel>) {
        val diffCallback = BluetoothDeviceDiffCallback(imgList, newDeviceList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        imgList.clear()
        imgList.addAll(newDeviceList)

        // Sends insert, remove, move and change events for the list swap instead of a full rebind.
        // This must come after imgList holds the new data, because the rebinds read from it.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Pairs items by MAC and then compares their contents, so that DiffUtil can tell moved or
     * edited devices apart from added or removed ones.
     */
    class BluetoothDeviceDiffCallback(
        private val oldList: List<BluetoothDeviceModel>,
        private val newList: List<BluetoothDeviceModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Two entries with the same MAC count as one item, so only their contents are compared,
         * and a moved device shows up as a move rather than a removal plus an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Use a unique identifier (e.g., deviceMac) to check if items represent the same object
            return oldList[oldItemPosition].deviceMac == newList[newItemPosition].deviceMac
        }

        /**
         * This relies on BluetoothDeviceModel.equals. A row is rebound only when that method
         * reports a difference between the old and new entries.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Check if the content of the two items is the same
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * The mask keeps only the night-mode bits of uiMode. Only UI_MODE_NIGHT_YES counts as dark, so
     * UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both select the light drawables.
     */
    internal fun isUsingDarkTheme(): Boolean {
        val currentNightMode =
            mContext.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
