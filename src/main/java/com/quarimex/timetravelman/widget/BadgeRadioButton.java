/*
 * A RadioButton that draws a badge over its normal content. XML attributes set the badge colours,
 * text size and number. onDraw picks one of three looks from num: a positive num draws a 10dp
 * circle with the count, capped at "99+"; zero draws a plain 4dp dot; a negative num draws a
 * transparent circle, so nothing shows. setmNum and clearNum redraw at once. The colour and size
 * setters do not redraw, so their changes show on the next draw.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.quarimex.timetravelman.R;

/**
 * 功能描述：RadioButton显示红色的提示
 */


public class BadgeRadioButton extends RadioButton {
    // 文字的大小：默认8sp

    private float badgeTextSize = spToPx(8);

    // 背景颜色：默认红色
    private int bgColor = Color.RED;
    // 文字颜色，默认white
    private int textColor = Color.WHITE;

    // badge的x,y坐标
    private int badgeX = 0;
    private int badgeY = 0;

    //数字
    private int num;
    /**
     * Both paints are made once in initAttributes and reused on every draw.
     */
    private Paint circlePaint;
    private Paint textPaint;

    public BadgeRadioButton(Context context) {
        super(context, null);
        initAttributes(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 获取attrs中定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BadgeRadioButton);
        textColor = typedArray.getColor(R.styleable.BadgeRadioButton_badgeTextColor,Color.WHITE);
        bgColor = typedArray.getColor(R.styleable.BadgeRadioButton_badgeBackground,Color.RED);
        // The size is read in pixels. The default is 8sp, converted with spToPx.
        badgeTextSize = typedArray.getDimensionPixelSize(R.styleable.BadgeRadioButton_badgeTextSize, (int) spToPx(8));
        // A default of -1 means no badge until a number is set.
        num = typedArray.getInteger(R.styleable.BadgeRadioButton_badgeNumber, -1);


        //构造画笔
        circlePaint = new Paint();
        // 开启抗锯齿
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD); // 文本加粗
        // 开启抗锯齿
        textPaint.setAntiAlias(true);
        // The TypedArray is recycled only after all attributes are read.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆圈的中心x,y坐标
        badgeX = getWidth() * 2 / 3;
        badgeY = getHeight() * 1 / 4;

        textPaint.setTextSize(badgeTextSize); // 设置文字大小
        if(num > 0) {
            // 画圆背景颜色
            circlePaint.setColor(bgColor);
            // 画背景
            canvas.drawCircle(badgeX, badgeY, dpToPx(10), circlePaint);
            // The text is centred horizontally by subtracting half its measured width. Its
            // baseline is set 1.2 × fontMetrics.bottom below the centre.
            final String badgeTextNum;
            // For example, 150 gives "99+" and 7 gives "7".
            if(num > 99) {
                badgeTextNum =  "99+";
            }else {
                badgeTextNum =  new String(num+"");
            }

            // 画文字颜色
            textPaint.setColor(textColor);
            // 画文字
            canvas.drawText(badgeTextNum, badgeX - (textPaint.measureText(badgeTextNum) / 2f), badgeY
                    + (textPaint.getFontMetrics().bottom * 1.2f), textPaint);
        }else if(num == 0){

            // At zero only a small dot shows. The empty string draws no text.
            circlePaint.setColor(bgColor);
            canvas.drawCircle(badgeX, badgeY, dpToPx(4), circlePaint);
            final String badgeTextNum = "";
            // 画文字颜色
            textPaint.setColor(0xFFFFFF);
            // 画文字
            canvas.drawText(badgeTextNum, badgeX - (textPaint.measureText(badgeTextNum) / 2f), badgeY
                    + (textPaint.getFontMetrics().bottom * 1.2f), textPaint);
        }else {

            //先取消在画
            circlePaint.setColor(Color.TRANSPARENT);
            // A negative num draws a fully transparent circle, so no badge is visible.
            canvas.drawCircle(badgeX, badgeY, dpToPx(10), circlePaint);

            final String badgeTextNum = "";
            // 画文字颜色
            textPaint.setColor(0xFFFFFF);
            // 画文字
            canvas.drawText(badgeTextNum, badgeX - (textPaint.measureText(badgeTextNum) / 2f), badgeY
                    + (textPaint.getFontMetrics().bottom * 1.2f), textPaint);
        }

    }


    /**
     * Takes any value. Above 99 the badge reads "99+", at 0 it is a dot, and below 0 it is hidden.
     */
    public void setmNum(int num){
        this.num = num;
        //进行更新界面
        invalidate();
    }
    /**
     * Sets -1, which hides the badge on the next draw.
     */
    public void clearNum(){
        this.num = -1;
        //进行更新界面
        invalidate();
    }

    /**
     * This overrides the RadioButton method, so it changes only the badge text colour, not the
     * label colour.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }


    /**
     * With an int argument this overload is chosen over TextView's float version. It sets the
     * badge text size in pixels, not the label size.
     */
    public void setTextSize(int badgeTextSize) {
        this.badgeTextSize = badgeTextSize;
    }

    private int dpToPx(int dp) {
        // The result is truncated. For example, 10dp at density 2.75 gives 27 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    // sp转换成px
    private float spToPx(int sp) {
        // The result is rounded to a whole pixel count. For example, 8sp at scaledDensity 2.0
        // gives 16.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return  (int) (sp * fontScale + 0.5f);
    }
}
