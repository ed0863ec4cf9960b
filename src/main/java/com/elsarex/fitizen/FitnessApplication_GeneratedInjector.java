package com.elsarex.fitizen;

/** Hand-written: the entry point SingletonC implements to inject the Application. */
public interface FitnessApplication_GeneratedInjector {
  void injectFitnessApplication(FitnessApplication fitnessApplication);
}
