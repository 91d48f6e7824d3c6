/*
 * Popup panel with two photo-source buttons, both wired to the caller's listener, which tells them
 * apart by view id. It spans the screen width, takes focus, and sits on a half-transparent black
 * background. It closes when a touch ends above the inner pop_layout panel.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.txjfc.R;

public class OldAlcholPublishPop extends PopupWindow
{
    private Button pickPhotoBtn, takePhotoBtn;
    private View mMenuView;

    /**
     * Leaves the popup without any content; only the two-argument constructor builds the panel.
     */
    public OldAlcholPublishPop(){}
    @SuppressLint("InflateParams")
    public OldAlcholPublishPop(Context context, android.view.View.OnClickListener itemsOnClick)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_tan_touxiang_old_alchol, null);
        takePhotoBtn = (Button) mMenuView.findViewById(R.id.shouji_old);
        pickPhotoBtn = (Button) mMenuView.findViewById(R.id.xiangce_old);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.touxiang_PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event)
            {

                // getTop is the panel's offset inside mMenuView, in the same coordinates as
                // event.getY. A release with a smaller y is therefore in the area above the panel:
                // with top 800, a release at y 300 dismisses. Every touch returns true, so all
                // touches are consumed here.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
