package com.elsarex.fitizen.ui.screens.root;

/** Hand-written: the entry point ActivityC implements to inject MainActivity's @Inject fields. */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
