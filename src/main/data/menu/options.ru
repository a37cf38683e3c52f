language:Язык
sound:Звук
