package QuavaTec;

// definition of event listener
interface EventListener {
    void onEvent(ListenerEvent e);
}
