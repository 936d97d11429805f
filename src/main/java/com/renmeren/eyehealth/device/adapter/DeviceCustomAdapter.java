/*
 * Shows each device record of a list as a grid cell with its name and an icon chosen by the
 * record's enum id, and tracks one selected cell. onBindViewHolder first applies the unselected
 * look (grey text and one icon set), then overrides it with black text and a second icon set when
 * the bound position equals the stored selection. A click records the holder's layout position as
 * the selection, rebinds every cell with notifyDataSetChanged so only the new one shows as
 * selected, and reports the cell's device-type tag and position to the registered listener.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;

import java.util.List;

/**
 * Description : 设备列表的adapter
 */

public class DeviceCustomAdapter extends RecyclerView.Adapter<DeviceCustomAdapter.MyViewHolder> {
    /**
     * Position of the selected cell, compared with the bound position in onBindViewHolder; -1
     * matches no adapter position, so nothing is selected until the first click.
     */
    private int layoutPosition = -1;
    private Context context;
    /**
     * Held by reference, not copied: changes the caller makes to this list appear after a notify
     * call, and getItemCount reads its size directly.
     */
    private List<OrderMatchInfor> data;
    /**
     * Must be set through setOnItemClickListener before any cell is clicked, because onClick
     * invokes it without a null check.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private MyViewHolder holder;

    public DeviceCustomAdapter(Context context, List<OrderMatchInfor> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's root width and height attributes are
        // not turned into layout params here; RecyclerView assigns its own default params when it
        // adds the view.
        final View itemView = View.inflate(context, R.layout.device_gridview_item, null);
        holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind resets the cell to the unselected look before the selection check below;
        // holders are recycled, so without this reset a view that last showed the selected cell
        // would keep black text and the selected icon at another position.
        final OrderMatchInfor infor = data.get(position);
        // The click handler casts this tag back to String, so the device type stored here must be
        // a String or null.
        holder.itemView.setTag(data.get(position).getDeviceType());
        holder.mTextView.setText(infor.getChineseName());
        holder.mTextView.setTextColor(Color.parseColor("#c0c0c0"));
        // Branches are tested top to bottom and the first constant equal to the enum id sets the
        // unselected icon. The id is the argument of equals, so a null id is not dereferenced and
        // ends at the fallback icon. Several ids share one image, e.g. Computer,
        // ComputerOptometrySkiascopy and ComputerOptometryMydriasis all use the computer icon.
        if (Consts.DeviceNo_IOLMaster.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_iolmaster_normal);
        } else if (Consts.DeviceNo_RstScreen.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_rstscreen_normal);
        } else if (Consts.DeviceNo_SPEC.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_spec_normal);
        } else if (Consts.DeviceNo_CornealTopoGraphy.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_qulv_normal);
        } else if (Consts.DeviceNo_Vision.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_vision_normal);
        } else if (Consts.DeviceNo_VisualChartEDTA.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_vision_normal);
        } else if (Consts.DeviceNo_Optometry.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_optoture_normal);
        } else if (Consts.DeviceNo_Computer.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_computer_normal);
        } else if (Consts.DeviceNo_WeightHeight.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_weight_normal);
        } else if (Consts.DeviceNo_Teno.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_teno_normal);
        } else if (Consts.DeviceNo_RetCam.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_retcam_press);
        }  else if (Consts.DeviceNo_Lensometer.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_lensomer);
        } else if (Consts.DeviceNo_Phorometer.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_phorometer);
        } else if (Consts.DeviceNo_Seterosis.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_setereopsis);
        } else if (Consts.DeviceNo_Sensitivity.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_sensitivity);
        } else if (Consts.DeviceNo_Slitamp.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_slitamp);
        } else if (Consts.DeviceNo_Domaineye.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_domaineye);
        } else if (Consts.DeviceNo_Grade.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_grade_device);
        } else if (Consts.DeviceNo_Keratometer.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_qulu_normal);
        } else if (Consts.DeviceNo_SebuMeter.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_sebumeter);
        } else if (Consts.DeviceNo_DryEye.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_dryeye);
        } else if (Consts.DeviceNo_VisionFunction.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_fouced);
        } else if (Consts.DeviceNo_ColorSense.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color);
        } else if (Consts.DeviceNo_ColourVision.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color);
        }else if(Consts.DeviceNo_VisualChartEDTA.equals(infor.getEnumId())){
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_vision_normal);
        } else if (Consts.DeviceNo_ColourVisionPanel.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color);
        } else if (Consts.DeviceNo_Strabismus.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_strabsism);
        } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_computer_normal);
        } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_computer_normal);
        } else if (Consts.DeviceNo_FusedCrossCylinder.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_fouced);
        } else if (Consts.DeviceNo_RedReflex.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_redrelx);
        } else if (Consts.DeviceNo_OtherOculopathy.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_othersick);
        } else if (Consts.DeviceNo_OtherRemark.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_otherremark);
        } else if (Consts.DeviceNo_ComputerHand.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_computerhand_normal);
        } else if (Consts.DeviceNo_OCT.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_oct_normal);
        } else if (Consts.DeviceNo_EyeHealthCheck.equals(infor.getEnumId())) {
            holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_general);
        } else {
            // Any enum id not listed above gets this generic icon.
            holder.mMImageView.setImageResource(R.mipmap.normal);
        }
        // A new listener is attached at every bind, replacing the one left on a recycled view, so
        // the click always refers to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition gives where the cell currently sits rather than the position
                // captured at bind time, which may be stale. Example: clicking the third visible
                // cell sets layoutPosition to 2.
                layoutPosition = holder.getLayoutPosition();
                // Rebinds every cell, so the previously selected one reverts to grey text with its
                // unselected icon and the clicked one takes the selected look.
                notifyDataSetChanged();
                // Passes the cell view, the device-type tag stored at bind and the new selected
                // position.
                mOnItemClickListener.onItemClick(holder.itemView, (String) holder.itemView.getTag(), layoutPosition);
            }

        });
        // Only the cell at the stored selection enters this block, overriding the text color and
        // icon chosen above. Example: after a click on position 2, the rebind of position 2 enters
        // here while positions 0, 1 and 3 keep grey text and unselected icons.
        if (position == layoutPosition) {
            holder.mTextView.setTextColor(Color.parseColor("#000000"));
            // Same first-match chain as the unselected one, but with the selected image set; an id
            // matching no branch falls through to the generic selected icon.
            if (Consts.DeviceNo_IOLMaster.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_iolmaster);
            } else if (Consts.DeviceNo_RstScreen.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_rstscreen);
            } else if (Consts.DeviceNo_SPEC.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_jiaomo);
            } else if (Consts.DeviceNo_CornealTopoGraphy.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_qulv);
            } else if (Consts.DeviceNo_Vision.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_eye);
            } else if(Consts.DeviceNo_VisualChartEDTA.equals(infor.getEnumId())){
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_eye);
            } else if (Consts.DeviceNo_Optometry.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_optometry);
            } else if (Consts.DeviceNo_Computer.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_visiondevice);
            }else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_visiondevice);
            } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_visiondevice);
            } else if (Consts.DeviceNo_WeightHeight.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_weight);
            } else if (Consts.DeviceNo_Teno.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_taneye);
            } else if (Consts.DeviceNo_RetCam.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_retcam_normal);
            } else if (Consts.DeviceNo_Lensometer.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_lensome_normal);
            } else if (Consts.DeviceNo_Phorometer.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_phorometer_normal);
            } else if (Consts.DeviceNo_Seterosis.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_setereopsis_normal);
            } else if (Consts.DeviceNo_Sensitivity.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_sensitivity_normal);
            } else if (Consts.DeviceNo_Slitamp.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_slitam_normal);
            } else if (Consts.DeviceNo_Grade.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_grade_normal);
            } else if (Consts.DeviceNo_Domaineye.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_domaineye_normal);
            } else if (Consts.DeviceNo_Keratometer.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_qulu);
            } else if (Consts.DeviceNo_SebuMeter.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_sebumeter_normal);
            } else if (Consts.DeviceNo_DryEye.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_dryeye_normal);
            }  else if (Consts.DeviceNo_ColorSense.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color_normal);
            } else if (Consts.DeviceNo_ColourVision.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color_normal);
            }else if(Consts.DeviceNo_VisualChartEDTA.equals(infor.getEnumId())){
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_eye);
            } else if (Consts.DeviceNo_ColourVisionPanel.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_color_normal);
            } else if (Consts.DeviceNo_Strabismus.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_strabsism_normal);
            } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_visiondevice);
            } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_visiondevice);
            } else if (Consts.DeviceNo_FusedCrossCylinder.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_fouced_normal);
            } else if (Consts.DeviceNo_RedReflex.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_redrelx_normal);
            } else if (Consts.DeviceNo_VisionFunction.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_fouced_normal);
            } else if (Consts.DeviceNo_OtherOculopathy.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_othersick_normal);
            } else if (Consts.DeviceNo_OtherRemark.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_otherremark_normal);
            } else if (Consts.DeviceNo_ComputerHand.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_computerhand);
            } else if (Consts.DeviceNo_OCT.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_oct);
            } else if (Consts.DeviceNo_EyeHealthCheck.equals(infor.getEnumId())) {
                holder.mMImageView.setImageResource(R.mipmap.renmeren_icon_general_normal);
            } else {
                // Selected counterpart of the generic fallback icon.
                holder.mMImageView.setImageResource(R.mipmap.press1);
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the image and name views once per inflated cell so later binds reuse them instead
     * of searching the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;
        private final ImageView mMImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mMImageView = (ImageView) itemView.findViewById(R.id.img_device_gridview_item_image);
            mTextView = (TextView) itemView.findViewById(R.id.tv_device_gridview_item_name);
        }
    }

    /**
     * Receives cell clicks: view is the cell's root view, tag is the device type stored on it at
     * bind, and position is the layout position now held as the selection.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String tag, int position);
    }
}
