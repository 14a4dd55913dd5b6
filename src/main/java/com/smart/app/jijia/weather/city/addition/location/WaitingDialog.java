/*
 * Spinner dialog whose icon turns continuously while shown. The animator is built once in
 * onCreate, started in onStart and cancelled in onStop. Each show therefore begins from an upright
 * icon.
 */
package com.smart.app.jijia.weather.city.addition.location;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.databinding.CityDialogWaitingBinding;
import com.smart.app.jijia.xin.excellentWeather.R;

public class WaitingDialog extends Dialog {
    private Animator rotationAnimator;
    private CityDialogWaitingBinding binding;

    public WaitingDialog(@NonNull Context context) {
        super(context, R.style.waitingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CityDialogWaitingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(true);

        // One full turn per 1000 ms at constant speed, restarting from 0 degrees without end until
        // stopRotation cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.waitingIcon, "rotation", 0F, 360F).setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        rotationAnimator = animator;
    }

    @Override
    protected void onStart() {
        super.onStart();

        startRotation();
    }

    @Override
    public void onStop() {
        super.onStop();

        stopRotation();
    }

    private void stopRotation() {
        if (rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }

        // Resets the angle even when the animator was not running, so a later show starts from 0.
        binding.waitingIcon.setRotation(0F);
    }

    private void startRotation() {
        // The running check keeps a repeated onStart from restarting the turn partway through.
        if (!rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }
}
